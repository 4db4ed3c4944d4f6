/*
 * Declares the Retrofit GET endpoints for home data: the component list, a paged article list, a
 * story, and campaign id and response records. Each method takes its full address through @Url and
 * takes a Continuation as its last argument, which is resumed with the wrapped Response. Only
 * getHome and getArticleList send the lang query and the AppPlatform and AppVersion headers.
 */
package app.home.api;

import com.valraro.ajax.data.home.model.article.ArticleEntity;
import com.valraro.ajax.data.home.model.component.HomeComponentEntity;
import com.valraro.ajax.data.home.model.kotm.KotmCampaignIdEntity;
import com.valraro.ajax.data.home.model.kotm.KotmCampaignResponseEntity;
import com.valraro.ajax.data.stories.model.StoryEntity;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface HomeApi {

	/**
	 * Shared companion constant; it holds no state of its own.
	 */
	HomeApi.HomeApiCompanion Companion = HomeApi.HomeApiCompanion.INSTANCE;
   
    @GET
	Object getHome(
			@Url String url,
			@Query("lang") String lang,
			@Query("filter") String filter,
			@Header("AppPlatform") String appPlatform,
			@Header("AppVersion") String appVersion,
			Continuation<? super Response<List<HomeComponentEntity>>> continuation);
	
	/**
	 * page and pagesize are ints, so both are sent on every call; articleTypes is sent as a plain
	 * string filter.
	 */
	@GET
	Object getArticleList(
			@Url String url,
			@Query("lang") String lang,
			@Query("page") int page,
			@Query("pagesize") int pagesize,
			@Query("articleTypes") String articleTypes,
			@Header("AppPlatform") String appPlatform,
			@Header("AppVersion") String appVersion,
			Continuation<? super Response<List<ArticleEntity>>> continuation);

	
	@GET
	Object getStory(
			@Url String url,
			Continuation<? super Response<StoryEntity>> continuation);
	
	@GET
	Object getKotmCampaignId(
			@Url String url,
			Continuation<? super Response<KotmCampaignIdEntity>> continuation);

	@GET
	Object getKotmCampaignResponse(
			@Url String url,
			Continuation<? super Response<KotmCampaignResponseEntity>> continuation);

	/**
	 * Has no fields; its private constructor limits it to the one INSTANCE held in Companion.
	 */
	final class HomeApiCompanion {
		static final  HomeApiCompanion INSTANCE = new HomeApiCompanion();

		private HomeApiCompanion() {}
	}
}
