package app.home.api;

import com.valraro.ajax.data.home.model.article.ArticleEntity;
import com.valraro.ajax.data.home.model.component.HomeComponentEntity;
import com.valraro.ajax.data.home.model.kotm.KotmCampaignIdEntity;
import com.valraro.ajax.data.home.model.kotm.KotmCampaignResponseEntity;
import com.valraro.ajax.data.stories.model.StoryEntity;

import app.coroutines.Continuation;

import java.util.List;

import app.remote.ApiResponse;

import app.requests.DynamicUrl;
import app.requests.GetRequest;
import app.requests.QueryParameter;
import app.requests.RequestHeader;

/**
 * Each call takes a full URL and returns Object. The typed response arrives through the
 * Continuation.
 */
public interface HomeApi {

	HomeApi.HomeApiCompanion Companion = HomeApi.HomeApiCompanion.INSTANCE;
   
    /**
     * Language and filter travel as query parameters. Platform and version travel as headers.
     */
    @GetRequest
	Object getHome(
			@DynamicUrl String url,
			@QueryParameter("lang") String lang,
			@QueryParameter("filter") String filter,
			@RequestHeader("AppPlatform") String appPlatform,
			@RequestHeader("AppVersion") String appVersion,
			Continuation<? super ApiResponse<List<HomeComponentEntity>>> continuation);
	
	/**
	 * page and pagesize are sent as integer query parameters. articleTypes is sent unchanged as a
	 * string.
	 */
	@GetRequest
	Object getArticleList(
			@DynamicUrl String url,
			@QueryParameter("lang") String lang,
			@QueryParameter("page") int page,
			@QueryParameter("pagesize") int pagesize,
			@QueryParameter("articleTypes") String articleTypes,
			@RequestHeader("AppPlatform") String appPlatform,
			@RequestHeader("AppVersion") String appVersion,
			Continuation<? super ApiResponse<List<ArticleEntity>>> continuation);

	
	/**
	 * These calls take only the URL, with no headers or query parameters.
	 */
	@GetRequest
	Object getStory(
			@DynamicUrl String url,
			Continuation<? super ApiResponse<StoryEntity>> continuation);
	
	@GetRequest
	Object getKotmCampaignId(
			@DynamicUrl String url,
			Continuation<? super ApiResponse<KotmCampaignIdEntity>> continuation);

	@GetRequest
	Object getKotmCampaignResponse(
			@DynamicUrl String url,
			Continuation<? super ApiResponse<KotmCampaignResponseEntity>> continuation);

	/**
	 * Private constructor, so INSTANCE is the only instance.
	 */
	final class HomeApiCompanion {
		static final  HomeApiCompanion INSTANCE = new HomeApiCompanion();

		private HomeApiCompanion() {}
	}
}
