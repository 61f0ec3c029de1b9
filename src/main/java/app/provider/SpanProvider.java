/*
 * Base for providers that turn a name and a target string into a span object.
 */
package app.provider;

public abstract class SpanProvider {

    public abstract Object createSpan(String name, String target);
}
