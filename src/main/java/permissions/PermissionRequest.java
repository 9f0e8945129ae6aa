package permissions;

/**
 * A runtime permission request that a rationale dialog asks about: the permissions and the
 * request code the answer comes back under.
 */
public final class PermissionRequest {
    public final int requestCode;
    public final String[] permissions;

    public PermissionRequest(int requestCode, String... permissions) {
        this.requestCode = requestCode;
        this.permissions = permissions;
    }
}
