package androidtpermission;

public final class TiramisuPermissionFragmentsProvider {
    private TiramisuPermissionFragmentsProvider() {
    }

    public static java.util.List<androidx.fragment.app.Fragment> provide() {
        return java.util.Collections.emptyList();
    }
}
