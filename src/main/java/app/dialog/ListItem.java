package app.dialog;

/**
 * One row of a list-type dialog (ItemSelectListener / ItemActionListener): the text shown and
 * the value it stands for.
 */
public class ListItem {
    public String title;
    public String value;

    public ListItem(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
