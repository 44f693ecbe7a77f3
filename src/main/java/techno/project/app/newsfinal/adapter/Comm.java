package techno.project.app.newsfinal.adapter;

/**
 * One reader comment: the commenter's name and the comment text.
 */
public class Comm {
    public String name, comm;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getComm() {
        return comm;
    }

    public void setComm(String comm) {
        this.comm = comm;
    }
}
