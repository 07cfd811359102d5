/*
 * Addition to the served ultra-ptr 1.0.11 library, which lacks this class: a PtrDefaultHandler that
 * also declares onLoadMoreBegin, as the app's handler overrides it. The served PtrFrameLayout
 * knows only refresh, so it never calls onLoadMoreBegin.
 */
package in.srain.cube.views.ptr;

public abstract class PtrDefaultHandler2 extends PtrDefaultHandler {

    public abstract void onLoadMoreBegin(PtrFrameLayout frame);
}
