package menu;

public class MenuEntry {
    public CharSequence title;

    public MenuEntry(CharSequence title) {
        this.title = title;
    }
}
