/*
 * Suspend repository contract over the WeldeVex types, with every call wrapped in Result so
 * callers handle failure without catching exceptions.
 */
package app.repository

import app.banner.source.WeldeVexAction
import app.banner.source.WeldeVexBanner
import app.banner.source.WeldeVexBannerBlock
import app.banner.source.WeldeVexChoose
import app.banner.source.WeldeVexCookies
import app.banner.source.WeldeVexProductRecommendation

/**
 * Most methods take a WeldeVexChoose, while find and select take WeldeVexCookies.
 */
interface ItemRepository {
    /**
     * Success can carry null, so a successful load does not guarantee a recommendation.
     */
    suspend fun load(choose: WeldeVexChoose): Result<WeldeVexProductRecommendation?>

    /**
     * The WeldeVexCookies this call returns are the type that find and select take.
     */
    suspend fun update(chooseCookie: WeldeVexChoose): Result<WeldeVexCookies>

    suspend fun create(choose: WeldeVexChoose): Result<List<WeldeVexBanner>>

    suspend fun remove(choose: WeldeVexChoose): Result<List<WeldeVexBannerBlock>>

    /**
     * save is the one method that takes a list of actions instead of a choose or cookies value.
     */
    suspend fun save(items: List<WeldeVexAction>): Result<Unit>

    suspend fun find(cookie: WeldeVexCookies): Result<Unit>

    /**
     * The key is passed alongside the cookies, and its format isn't constrained by this interface.
     */
    suspend fun select(chooseCookie: WeldeVexCookies, key: String): Result<Unit>
}
