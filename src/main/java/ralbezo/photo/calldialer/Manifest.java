package ralbezo.photo.calldialer;

/**
 * Holds the permission name; the value sits under the norsanor package, not this one.
 */
public final class Manifest {

  public static final class permission {
    public static final String C2D_MESSAGE =
      "norsanor.callerscreen.phonedailer.permission.C2D_MESSAGE";
  }
}
