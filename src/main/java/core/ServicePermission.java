package core;

import java.util.HashMap;
import java.util.List;

/**
 * Service permission codes an application class adds at start to ServicePermissionRegistry's
 * table, by service class name. The table already holds this version's codes, so the set the
 * application registers is empty unless codes are put into it.
 */
public final class ServicePermission {
    public final HashMap<String, List<String>> allowedCodes = new HashMap<String, List<String>>();
}
