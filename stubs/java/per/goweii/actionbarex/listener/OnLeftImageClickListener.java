package per.goweii.actionbarex.listener;

/**
 * Stand-in for ActionBarEx's OnLeftImageClickListener (per.goweii:actionbarex, not served by any
 * registry here): called when the bar's left image is tapped.
 */
public interface OnLeftImageClickListener {
    void onClick();
}
