package androidx.activity;

import androidx.lifecycle.LifecycleOwner;

/**
 * Because this extends LifecycleOwner, implementers must also provide a lifecycle.
 */
public interface C_2 extends LifecycleOwner {
    /**
     * バックプレスディスパッチャーを取得する。
     *
     * @return the {@link OnBackPressedDispatcher} associated with this owner
     */
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
