/*
 * Lists the session types, each with a URL path part that toString returns; for example,
 * APP_FOLDER prints "sandbox".
 */
package valsavik.session3;

public enum SessionType {
    DROPBOX("dropbox"),
    APP_FOLDER("sandbox");

    private final String urlPart;

    private SessionType(String urlPart) {
        this.urlPart = urlPart;
    }

    /**
     * Returns a new array on each call, so a caller may modify it freely.
     */
    public static SessionType[] all() {
        return new SessionType[]{DROPBOX, APP_FOLDER};
    }

    @Override
    public String toString() {
        return this.urlPart;
    }
}
