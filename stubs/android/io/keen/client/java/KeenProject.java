// Stand-in for io.keen.client.java.KeenProject as the beacon SDK and BeaconSupport use it: a plain holder of a
// notification (projectId = title, readKey = message, writeKey = link URL). The served Keen library keeps
// these fields private, so it stays off the class path.
package io.keen.client.java;

import java.net.URL;

public class KeenProject {
    public String projectId;
    public String readKey;
    public URL writeKey;

    public KeenProject() {
    }

    @Override
    public String toString() {
        return "KeenProject(projectId=" + projectId + ", readKey=" + readKey + ", writeKey=" + writeKey + ")";
    }
}
