package per.goweii.actionbarex.listener;

/**
 * Stand-in for ActionBarEx's OnRightImageClickListener (per.goweii:actionbarex, not served by any
 * registry here): called when the bar's right image is tapped.
 */
public interface OnRightImageClickListener {
    void onClick();
}
