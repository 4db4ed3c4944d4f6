/*
 * Builds the list of quirks that apply to the whole device. Every check here is a static method
 * called with no arguments. Each quirk is appended only when settings.a accepts its class together
 * with that check's result. The raw list that is returned keeps the order of the checks and is
 * empty when no check passes. b_2 wraps it into its shared holder each time its settings callback
 * runs.
 */
package androidx.camera.camera2.internal.compat.quirk;

import androidx.camera.core.impl.R0_2;

import java.util.ArrayList;
import java.util.List;

abstract public class c_2 {
    /**
     * 端末に該当するクイックの一覧を生成します。
     *
     * @param settings クイック設定
     * @return クイック一覧
     */
    static List a(R0_2 settings) {
        // A new list is made on each call, so quirks from an earlier settings object never carry
        // over into the rebuilt set.
        List quirks = new ArrayList();
        // Every entry follows the same pattern: pass the class and its static check result to
        // settings.a, and create a no-argument instance only when that returns true. To add a
        // device quirk, append one more block of the same shape before the return.
        if (settings.a(ImageCapturePixelHDRPlusQuirk.class,
                ImageCapturePixelHDRPlusQuirk.d())) {
            quirks.add(new ImageCapturePixelHDRPlusQuirk());
        }
        if (settings.a(ExtraCroppingQuirk.class, ExtraCroppingQuirk.f())) {
            quirks.add(new ExtraCroppingQuirk());
        }
        if (settings.a(Nexus4AndroidLTargetAspectRatioQuirk.class,
                Nexus4AndroidLTargetAspectRatioQuirk.e())) {
            quirks.add(new Nexus4AndroidLTargetAspectRatioQuirk());
        }
        if (settings.a(ExcludedSupportedSizesQuirk.class,
                ExcludedSupportedSizesQuirk.q())) {
            // The static check names differ between quirks (d, e, f, g, i, q), so take the method
            // from each quirk class rather than assuming one.
            quirks.add(new ExcludedSupportedSizesQuirk());
        }
        if (settings.a(CrashWhenTakingPhotoWithAutoFlashAEModeQuirk.class,
                CrashWhenTakingPhotoWithAutoFlashAEModeQuirk.d())) {
            quirks.add(new CrashWhenTakingPhotoWithAutoFlashAEModeQuirk());
        }
        if (settings.a(PreviewPixelHDRnetQuirk.class,
                PreviewPixelHDRnetQuirk.d())) {
            quirks.add(new PreviewPixelHDRnetQuirk());
        }
        if (settings.a(StillCaptureFlashStopRepeatingQuirk.class,
                StillCaptureFlashStopRepeatingQuirk.d())) {
            quirks.add(new StillCaptureFlashStopRepeatingQuirk());
        }
        if (settings.a(ExtraSupportedSurfaceCombinationsQuirk.class,
                ExtraSupportedSurfaceCombinationsQuirk.i())) {
            quirks.add(new ExtraSupportedSurfaceCombinationsQuirk());
        }
        if (settings.a(FlashAvailabilityBufferUnderflowQuirk.class,
                FlashAvailabilityBufferUnderflowQuirk.e())) {
            quirks.add(new FlashAvailabilityBufferUnderflowQuirk());
        }
        if (settings.a(RepeatingStreamConstraintForVideoRecordingQuirk.class,
                RepeatingStreamConstraintForVideoRecordingQuirk.e())) {
            quirks.add(new RepeatingStreamConstraintForVideoRecordingQuirk());
        }
        if (settings.a(TextureViewIsClosedQuirk.class,
                TextureViewIsClosedQuirk.d())) {
            quirks.add(new TextureViewIsClosedQuirk());
        }
        if (settings.a(CaptureSessionOnClosedNotCalledQuirk.class,
                CaptureSessionOnClosedNotCalledQuirk.d())) {
            quirks.add(new CaptureSessionOnClosedNotCalledQuirk());
        }
        if (settings.a(TorchIsClosedAfterImageCapturingQuirk.class,
                TorchIsClosedAfterImageCapturingQuirk.d())) {
            quirks.add(new TorchIsClosedAfterImageCapturingQuirk());
        }
        if (settings.a(ZslDisablerQuirk.class,
                ZslDisablerQuirk.g())) {
            quirks.add(new ZslDisablerQuirk());
        }
        if (settings.a(ExtraSupportedOutputSizeQuirk.class,
                ExtraSupportedOutputSizeQuirk.g())) {
            quirks.add(new ExtraSupportedOutputSizeQuirk());
        }
        if (settings.a(InvalidVideoProfilesQuirk.class,
                InvalidVideoProfilesQuirk.q())) {
            quirks.add(new InvalidVideoProfilesQuirk());
        }
        if (settings.a(Preview3AThreadCrashQuirk.class,
                Preview3AThreadCrashQuirk.d())) {
            quirks.add(new Preview3AThreadCrashQuirk());
        }
        if (settings.a(SmallDisplaySizeQuirk.class,
                SmallDisplaySizeQuirk.e())) {
            quirks.add(new SmallDisplaySizeQuirk());
        }
        // The list is returned unwrapped, and the caller chooses how to hold it.
        return quirks;
    }
}
