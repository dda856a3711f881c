/*
 * A last-in-first-out list of WebPage objects kept in an ArrayList; closeAll hides every page
 * before clearing the list.
 */
package app.sdk.core.ui;

import java.util.ArrayList;
import java.util.List;

// The pages under the one shown, the last pushed on top.
public class PageStack {
    private final List<WebPage> pages = new ArrayList<>();

    public boolean isEmpty() {
        return pages.isEmpty();
    }

    public void push(WebPage page) {
        pages.add(page);
    }

    public WebPage pop() {
        // Removes the last element; on an empty stack this throws IndexOutOfBoundsException, so
        // check isEmpty first.
        return pages.remove(pages.size() - 1);
    }

    public void closeAll() {
        for (WebPage page : pages) {
            if (page != null) {
                page.hide();
            }
        }
        pages.clear();
    }
}
