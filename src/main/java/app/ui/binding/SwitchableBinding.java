/*
 * Binding with no views to write: mapBindings fills a 1-slot array whose slot 0 must be a
 * ConstraintLayout root, and dirtyFlags only tracks whether a rebind is pending. invalidateAll
 * sets it to 1 and requests a rebind, hasPendingBindings reports it, executeBindings clears it,
 * and onFieldChange never marks anything dirty. variant is fixed at construction and chooses the
 * branch taken in each method.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingMapper;

/** One binding class shared by two layouts; both variants bind the same way. */
public final class SwitchableBinding extends BindingMapper {

  public final int variant;
  public long dirtyFlags;

  public SwitchableBinding(View view, int variant) {
    // No id table is passed to mapBindings, and only the root in slot 0 is used.
    this(view, variant, BindingMapper.mapBindings(view, 1, null, null));
  }

  private SwitchableBinding(View view, int variant, Object[] objArr) {
    super(view, 0, null);
    this.variant = variant;

    if (variant == 1) {
      // -1 is replaced by 1 when the invalidateAll call that ends either branch runs.
      dirtyFlags = -1;
      ((ConstraintLayout) objArr[0]).setTag(null);
      setRootTag(view);
      invalidateAll();
    } else {
      dirtyFlags = -1;
      ((ConstraintLayout) objArr[0]).setTag(null);
      setRootTag(view);
      invalidateAll();
    }
  }

  @Override
  public final void invalidateAll() {
    switch (variant) {
      case 0: {
        synchronized (this) {
          // 1 is the only bit either variant sets, so hasPendingBindings is true from here until
          // executeBindings clears it.
          dirtyFlags = 1L;
        }
        requestRebind();
        break;
      }
      default: {
        synchronized (this) {
          dirtyFlags = 1L;
        }
        requestRebind();
        break;
      }
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    switch (variant) {
      case 0: {
        synchronized (this) {
          return dirtyFlags != 0;
        }
      }
      default: {
        synchronized (this) {
          return dirtyFlags != 0;
        }
      }
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    switch (variant) {
      case 0: return false;
      default: return false;
    }
  }

  @Override
  public final void executeBindings() {
    switch (variant) {
      case 0: {
        synchronized (this) {
          dirtyFlags = 0L;
        }
        break;
      }
      default: {
        synchronized (this) {
          dirtyFlags = 0L;
        }
        break;
      }
    }
  }
}
