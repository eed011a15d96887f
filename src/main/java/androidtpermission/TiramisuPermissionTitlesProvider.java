package androidtpermission;

public final class TiramisuPermissionTitlesProvider {
    private TiramisuPermissionTitlesProvider() {
    }

    public static java.util.List<String> provide() {
        return java.util.Collections.emptyList();
    }
}
