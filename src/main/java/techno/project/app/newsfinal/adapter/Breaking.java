/*
 * Holds one breaking-news text (brk) and its id; the fields are public as well as reachable
 * through the accessors.
 */
package techno.project.app.newsfinal.adapter;

/**
 * One breaking-news line for BreakingAdapter.
 */
public class Breaking {
    public String id, brk;

    public void setId(String id) {
        this.id = id;
    }

    public String getBrk() {
        return brk;
    }

    public void setBrk(String brk) {
        this.brk = brk;
    }
}
