package jieyidata;

/** A section of a Q&A analysis: its heading and its text. */
public class ResultItem {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
