package app.drararex

/**
 * The fan's stored KOTM vote for the current campaign.
 */
interface KotmDataFetcher {
    suspend fun loadKotmData(): Result<Player>

    suspend fun storeKotmData(player: Player): Result<Boolean>

    suspend fun removeKotmData(): Result<Boolean>
}
