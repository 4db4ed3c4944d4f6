/*
 * Fetches story and home data from a remote API whose base URL comes from belreTraRepository's
 * config, unwraps responses through ApiResponseHandler, and combines them with data kept by
 * StoriesDataService. Each public method reports its outcome as a Result. getStoryDetail merges
 * the remote story with any stored posts, then saves a story-post record per post before
 * returning. getHome finds the stories component for the requested id, fetches and saves the
 * stories it references, then maps it together with stored home data.
 */
package stories

import storiesdata.StoriesDataService
import profile.ProfileStorageRepository
import app.appinfo.AppVersionProvider
import config.BelreTraRepository
import app.home.api.HomeApi
import app.network.response.ApiResponseHandler
import app.story.mapper.StoryEntityMapper
import app.story.mapper.StoryPostEntityFactory
import app.stories2.StoriesMapper
import app.stories2.StoryWithPostsMapper
import app.story4.StoryWithPosts
import com.valraro.ajax.data.home.model.component.HomeComponentEntity
import com.valraro.ajax.data.home.model.component.StoriesComponentEntity
import com.valraro.ajax.data.stories.model.StoriesEntity
import com.valraro.ajax.data.stories.model.StoryEntity
import logging.Logger
import app.util.orThrow
import app.story4.Story
import javax.inject.Inject

class StoriesRepository @Inject constructor(
    private val appInfoProvider: AppVersionProvider,
    private val homeApi: HomeApi,
    private val belreTraRepository: BelreTraRepository,
    private val profileStorageRepository: ProfileStorageRepository,
    private val storiesDataService: StoriesDataService,
    private val responseMapper: ApiResponseHandler,
    private val dbStoryEntityMapper: StoryEntityMapper,
    private val dbStoryPostEntityMapper: StoryPostEntityFactory,
    private val storyPostEntityMapper: StoryWithPostsMapper,
    private val storiesEntityMapper: StoriesMapper
) : domain.StoriesRepository {

    override suspend fun getStoryDetail(storyId: String): Result<StoryWithPosts> {
        // A config failure returns at once, so no request is made.
        val baseUrl = loadBelreTra().getOrElse { return Result.failure(it) }
        val response = try {
            homeApi.getStory("${baseUrl}api/app/stories/$storyId")
        } catch (e: Throwable) {
            return Result.failure(e)
        }

        // Errors from handleResponse become the returned failure; on success the body is treated
        // as a StoryEntity.
        val storyEntity = responseMapper.handleResponse(response)
            .getOrElse { return Result.failure(it) } as StoryEntity

        val postEntities = try {
            // Stored posts are optional: a failed local load becomes null, and mapping goes ahead
            // with only the remote story.
            val posts = storiesDataService.loadStoryWithPosts(storyId).getOrNull()
            storyPostEntityMapper.mapStoryWithPosts(storyEntity, posts)
        } catch (e: Throwable) {
            return Result.failure(e)
        }

        // One record per mapped post pairs storyId with that post's id, so a story with three
        // posts saves three records before success is returned.
        val obviVex = postEntities.posts.map {
            dbStoryPostEntityMapper.createStoryPost(storyId, it.id)
        }
        storiesDataService.saveObviVex(obviVex)

        return Result.success(postEntities)
    }

    override suspend fun getHome(id: String): Result<List<Story>> {
        val baseUrl = loadBelreTra().getOrElse { return Result.failure(it) }
        val response = try {
            val language = profileStorageRepository.getLanguage()

            homeApi.getHome(
                "${baseUrl}api/app/home",
                language.key,
                null,
                id,
                appInfoProvider.versionName
            )

        } catch (e: Throwable) {
            return Result.failure(e)
        }

        @Suppress("UNCHECKED_CAST")
        val homeComponentEntities = responseMapper.handleResponse(response)
            .getOrElse { return Result.failure(it) } as List<HomeComponentEntity>

        // The lookup needs a stories component whose id equals the requested id; an error raised
        // here is returned as a failure, not thrown.
        val storiesComponentEntity = runCatching {
            homeComponentEntities.findStoriesComponent(id).orThrow()
        }.getOrElse {
            return Result.failure(it)
        }
        // Saving the referenced stories happens before mapping and sits outside runCatching.
        loadObviVex(storiesComponentEntity)
        // If stored home data fails to load, an empty list is passed to the mapper instead.
        return runCatching {
            storiesEntityMapper.mapStories(
                storiesComponentEntity.component.orThrow(),
                loadHomeData().getOrNull().orEmpty()
            )
        }
    }

    override suspend fun getStories(id: String, forceRefresh: Boolean): Result<List<StoryEntity>> {
        // Passes forceRefresh through unchanged to the data service.
        return storiesDataService.loadStories(id, forceRefresh = forceRefresh)
    }

    private fun List<HomeComponentEntity>.findStoriesComponent(platformLabel: String): StoriesComponentEntity? {
        // Gives the first stories component whose inner component id matches; components with a
        // null inner component never match, and the result is null if none matches.
        return this.filterIsInstance<StoriesComponentEntity>()
            .firstOrNull { it.component?.id == platformLabel }
    }

    /**
     * Keeps a config failure as is and otherwise yields only homeApiBaseUrl.
     */
    private suspend fun loadBelreTra() = belreTraRepository.onResult(false)
        .map { it.homeApiBaseUrl }

    private suspend fun loadHomeData() = storiesDataService.loadHomeData()
    private fun logError(it: Throwable) = Logger.error(it)

    private suspend fun fetchStories(content: List<String>) =
        storiesDataService.loadStoriesByIds(content)

    private suspend fun saveStories(list: List<StoryEntity>) {
        // A mapping error on any item is logged and the whole save is skipped, so nothing is
        // stored.
        runCatching {
            list.map { storyItem -> dbStoryEntityMapper.toDbStoryEntity(storyItem) }
        }.onFailure(::logError)
            .getOrNull()
            ?.let { storiesDataService.saveStories(it) }
    }

    // Loads the stories referenced by the component and stores them locally.
    private suspend fun loadObviVex(storiesComponentEntity: StoriesComponentEntity) {
        // Null entries are dropped; a null component or content list leaves this empty and ends
        // the load early.
        val contentId = storiesComponentEntity.component?.content?.filterNotNull().orEmpty()
        if (contentId.isEmpty()) return
        // Items with a null id are left out of the fetch but are still passed to saveStories
        // below.
        val contentIds = contentId.mapNotNull { it.id }
        fetchStories(contentIds)
        saveStories(contentId)
    }
}
