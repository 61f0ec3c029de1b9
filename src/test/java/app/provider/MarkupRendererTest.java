/*
 * Checks MarkupRenderer.buildSpannable under Robolectric: a complete tag is replaced by its inner
 * text carrying exactly one clickable span, while a tag with an unknown letter or one that never
 * closes is left as typed.
 */
package app.provider;

import static org.junit.Assert.assertEquals;

import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MarkupRendererTest {

    @Test
    public void markupBecomesItsTextWithALinkAndBrokenOrUnknownMarkupStaysAsWritten() {
        MarkupRenderer renderer = new MarkupRenderer(RuntimeEnvironment.getApplication());

        SpannableStringBuilder text = renderer.buildSpannable("a$F3#luck#$b");
        assertEquals("aluckb", text.toString());
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        // Offsets 1 to 5 cover exactly the word luck, after the leading a.
        assertEquals(1, text.getSpanStart(spans[0]));
        assertEquals(5, text.getSpanEnd(spans[0]));

        assertEquals("$Zx#y#$ and $F1#open", renderer.buildSpannable("$Zx#y#$ and $F1#open").toString());
    }
}
