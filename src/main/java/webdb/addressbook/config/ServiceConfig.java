/*
 * Holds the folder that portrait files are written under and the URI prefix for them. Main sets
 * both to "portraits/".
 */
package webdb.addressbook.config;

public class ServiceConfig {

    private String rootPath;

    private String rootUri;

    public String getRootPath() {
        return rootPath;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public String getRootUri() {
        return rootUri;
    }

    public void setRootUri(String rootUri) {
        this.rootUri = rootUri;
    }
}
