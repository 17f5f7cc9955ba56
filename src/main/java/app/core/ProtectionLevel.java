/*
 * Keeps a process-wide protection level and two flags derived from it by setLevel; isSecure
 * reports false until setLevel has run.
 */
package app.core;

public abstract class ProtectionLevel {
   protected static int level;
   protected static boolean active = false;
   protected static boolean secure = false;

   public static void setLevel(int newLevel) {
      ProtectionLevel.level = newLevel;
      RequestType.initialize();
      // Levels 0 and 1 are active and secure, 2 and 3 are active only, and 4 or any other value is
      // neither. Placing the default branch before case 4 does not change which branch matches.
      switch(newLevel) {
         case 0:
            ProtectionLevel.active = true;
            ProtectionLevel.secure = true;
            break;
         case 1:
            ProtectionLevel.active = true;
            ProtectionLevel.secure = true;
            break;
         case 2:
            ProtectionLevel.active = true;
            ProtectionLevel.secure = false;
            break;
         case 3:
            ProtectionLevel.active = true;
            ProtectionLevel.secure = false;
            break;
         default: {
            ProtectionLevel.active = false;
            ProtectionLevel.secure = false;
            break;
         }
         case 4:
            ProtectionLevel.active = false;
            ProtectionLevel.secure = false;
            break;
      }
   }

   public static boolean isSecure() {
      return ProtectionLevel.secure;
   }
}
