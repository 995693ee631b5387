// Stand-in for Android-skin-support's skin.support.widget.SkinCompatSupportable, written from the app's callers:
// the marker for views that can be reskinned (the app only extends it).
package skin.support.widget;

public interface SkinCompatSupportable {
}
