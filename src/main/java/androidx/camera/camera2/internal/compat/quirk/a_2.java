/*
 * Builds the quirk list for one camera from its characteristics object. The settings are fetched
 * once, and then each quirk type is tested in a fixed sequence and appended when settings.a
 * accepts it, so the list keeps that sequence. The result is wrapped in a new V0_2, passed to
 * X_2.a under the CameraQuirks tag, and returned.
 */
package androidx.camera.camera2.internal.compat.quirk;

import B.X_2;

import androidx.camera.core.impl.R0_2;
import androidx.camera.core.impl.S0_2;
import androidx.camera.core.impl.V0_2;

import java.util.ArrayList;
import java.util.List;

import v.C_2;

abstract public class a_2 {

    /**
     * カメラに該当するクイックの一覧を生成します。
     *
     * @param id   カメラID
     * @param info 対象カメラの特性情報
     * @return クイック一覧
     */
    public static V0_2 a(String id, C_2 info) {
        // The settings are fetched once, so every check below is judged against the same settings
        // object.
        R0_2 settings = S0_2.b().a();
        // A raw list of accepted quirk instances; if no check passes it stays empty, and V0_2 is
        // still built from it.
        List quirks = new ArrayList();
        // Each test passes the quirk class and the result of that quirk's own static check to
        // settings.a. The quirk is constructed only when that call returns true, so the check
        // result alone does not decide whether the quirk is included.
        if (settings.a(AeFpsRangeLegacyQuirk.class, AeFpsRangeLegacyQuirk.f(info))) {
            // This quirk receives info in its constructor, as do CamcorderProfileResolutionQuirk
            // and TorchFlashRequiredFor3aUpdateQuirk; every other quirk here is built with no
            // arguments.
            quirks.add(new AeFpsRangeLegacyQuirk(info));
        }

        if (settings.a(AspectRatioLegacyApi21Quirk.class, AspectRatioLegacyApi21Quirk.e(info))) {
            quirks.add(new AspectRatioLegacyApi21Quirk());
        }

        if (settings.a(JpegHalCorruptImageQuirk.class, JpegHalCorruptImageQuirk.d(info))) {
            quirks.add(new JpegHalCorruptImageQuirk());
        }
        if (settings.a(JpegCaptureDownsizingQuirk.class, JpegCaptureDownsizingQuirk.d(info))) {
            quirks.add(new JpegCaptureDownsizingQuirk());
        }
        if (settings.a(CamcorderProfileResolutionQuirk.class, CamcorderProfileResolutionQuirk.e(info))) {
            quirks.add(new CamcorderProfileResolutionQuirk(info));
        }
        if (settings.a(CaptureNoResponseQuirk.class, CaptureNoResponseQuirk.d(info))) {
            quirks.add(new CaptureNoResponseQuirk());
        }
        if (settings.a(
                LegacyCameraOutputConfigNullPointerQuirk.class,
                LegacyCameraOutputConfigNullPointerQuirk.d(info))) {
            quirks.add(new LegacyCameraOutputConfigNullPointerQuirk());
        }
        if (settings.a(
                LegacyCameraSurfaceCleanupQuirk.class,
                LegacyCameraSurfaceCleanupQuirk.e(info))) {
            quirks.add(new LegacyCameraSurfaceCleanupQuirk());
        }
        if (settings.a(
                ImageCaptureWashedOutImageQuirk.class,
                ImageCaptureWashedOutImageQuirk.d(info))) {
            quirks.add(new ImageCaptureWashedOutImageQuirk());
        }
        if (settings.a(
                CameraNoResponseWhenEnablingFlashQuirk.class,
                CameraNoResponseWhenEnablingFlashQuirk.d(info))) {
            quirks.add(new CameraNoResponseWhenEnablingFlashQuirk());
        }
        if (settings.a(
                YuvImageOnePixelShiftQuirk.class,
                YuvImageOnePixelShiftQuirk.j(info))) {
            quirks.add(new YuvImageOnePixelShiftQuirk());
        }
        if (settings.a(FlashTooSlowQuirk.class, FlashTooSlowQuirk.e(info))) {
            quirks.add(new FlashTooSlowQuirk());
        }
        if (settings.a(
                AfRegionFlipHorizontallyQuirk.class,
                AfRegionFlipHorizontallyQuirk.d(info))) {
            quirks.add(new AfRegionFlipHorizontallyQuirk());
        }
        if (settings.a(
                ConfigureSurfaceToSecondarySessionFailQuirk.class,
                ConfigureSurfaceToSecondarySessionFailQuirk.d(info))) {
            quirks.add(new ConfigureSurfaceToSecondarySessionFailQuirk());
        }
        if (settings.a(
                PreviewOrientationIncorrectQuirk.class,
                PreviewOrientationIncorrectQuirk.d(info))) {
            quirks.add(new PreviewOrientationIncorrectQuirk());
        }
        if (settings.a(
                CaptureSessionStuckQuirk.class,
                CaptureSessionStuckQuirk.d(info))) {
            quirks.add(new CaptureSessionStuckQuirk());
        }
        if (settings.a(
                ImageCaptureFlashNotFireQuirk.class,
                ImageCaptureFlashNotFireQuirk.d(info))) {
            quirks.add(new ImageCaptureFlashNotFireQuirk());
        }
        if (settings.a(
                ImageCaptureWithFlashUnderexposureQuirk.class,
                ImageCaptureWithFlashUnderexposureQuirk.d(info))) {
            quirks.add(new ImageCaptureWithFlashUnderexposureQuirk());
        }
        if (settings.a(
                ImageCaptureFailWithAutoFlashQuirk.class,
                ImageCaptureFailWithAutoFlashQuirk.d(info))) {
            quirks.add(new ImageCaptureFailWithAutoFlashQuirk());
        }
        if (settings.a(IncorrectCaptureStateQuirk.class,
                IncorrectCaptureStateQuirk.d(info))) {
            quirks.add(new IncorrectCaptureStateQuirk());
        }
        // The name of the static check changes from quirk to quirk (d, e, f, i, j, k), so when
        // adding an entry, take the method from that quirk's own class instead of copying a
        // neighbour.
        if (settings.a(
                TorchFlashRequiredFor3aUpdateQuirk.class,
                TorchFlashRequiredFor3aUpdateQuirk.i(info))) {
            quirks.add(new TorchFlashRequiredFor3aUpdateQuirk(info));
        }
        // This check takes no argument, like those for PreviewDelayWhenVideoCaptureIsBoundQuirk,
        // ImageCaptureFailedWhenVideoCaptureIsBoundQuirk and
        // ImageCaptureFailedForVideoSnapshotQuirk, so these four are never given info.
        if (settings.a(
                PreviewStretchWhenVideoCaptureIsBoundQuirk.class,
                PreviewStretchWhenVideoCaptureIsBoundQuirk.j())) {
            quirks.add(new PreviewStretchWhenVideoCaptureIsBoundQuirk());
        }
        if (settings.a(
                PreviewDelayWhenVideoCaptureIsBoundQuirk.class,
                PreviewDelayWhenVideoCaptureIsBoundQuirk.d())) {
            quirks.add(new PreviewDelayWhenVideoCaptureIsBoundQuirk());
        }
        if (settings.a(
                ImageCaptureFailedWhenVideoCaptureIsBoundQuirk.class,
                ImageCaptureFailedWhenVideoCaptureIsBoundQuirk.k())) {
            quirks.add(new ImageCaptureFailedWhenVideoCaptureIsBoundQuirk());
        }
        if (settings.a(
                TemporalNoiseQuirk.class,
                TemporalNoiseQuirk.e(info))) {
            quirks.add(new TemporalNoiseQuirk());
        }
        if (settings.a(
                ImageCaptureFailedForVideoSnapshotQuirk.class,
                ImageCaptureFailedForVideoSnapshotQuirk.f())) {
            quirks.add(new ImageCaptureFailedForVideoSnapshotQuirk());
        }
        // The list is wrapped only after every check has run, so the order of the blocks above
        // decides the order inside V0_2.
        V0_2 cameraQuirks = new V0_2(quirks);
        // V0_2.d of the new object is joined into the message, and this runs once per call.
        X_2.a("CameraQuirks", "camera2 CameraQuirks = " + V0_2.d(cameraQuirks));
        // Each call returns a fresh V0_2, and nothing is cached between cameras or calls.
        return cameraQuirks;
    }
}
