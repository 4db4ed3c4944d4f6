// Stand-in for the Blue Billywig native player SDK, which no package registry here serves. It holds only the members
// that the app calls; it renders no video (a video renderer is not rebuilt).
package events

@Suppress("EnumEntryName")
enum class EmbargoEventType {
    loadstart, bb_embed_loaded, bb_embed_failed, bb_api_ready, bb_api_called, bb_mediaclip_loaded, bb_project_loaded,
    bb_media_failed, bb_mediaclip_failed, bb_media_cast_start, bb_media_cast_info, bb_media_playing, bb_media_paused,
    bb_inview, bb_outview, bb_softembargotimer_started, bb_softembargotimer_tick, bb_softembargotimer_cancelled,
    bb_softembargotimer_finished,
}
