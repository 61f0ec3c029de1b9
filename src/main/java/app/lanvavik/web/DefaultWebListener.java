package app.lanvavik.web;

public class DefaultWebListener extends u7.e_2 {

    @Override
    public void a(a8.a_2 response) {

    }

    @Override
    public void b(a8.a_2 response) {
        // Keeps the superclass behaviour unchanged.
        super.b(response);
    }
}
