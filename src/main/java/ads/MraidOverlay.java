package ads;

/** A web view of an ad container that runs an MRAID ad; it has a module of its own. */
public interface MraidOverlay {
    /** The id of the MRAID module (reported as "mraid_module_id" when the view is created). */
    int getAdcModuleId();
}
