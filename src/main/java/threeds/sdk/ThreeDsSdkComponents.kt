/*
 * Wires the 3DS parts together once, at construction. A single ThreeDsConfig backs the network
 * client, the repository, the builder and requestClient. The ApiVersions given to the builder is
 * the same object exposed as transactionStore, so their state is shared. The builder is fully
 * filled before TaggedHolder takes it, and starter.start() runs only afterwards.
 */
package threeds.sdk

import android.content.Context
import android.content.pm.PackageManager
import app.payment2.ApiVersions
import app.payment2.ComponentsBuilder
import app.payment2.StripeLogger
import app.tagged.SessionDataSource
import app.tagged.TaggedHolder
import kotlin.coroutines.CoroutineContext
import threeds.android.AndroidContextHolder
import threeds.config.ThreeDsConfig
import threeds.environment.SdkEnvironment
import threeds.network.NetworkClient
import threeds.network.NetworkRepository
import threeds.starter.ThreeDsStarter
import threeds.util.ThreeDsDefaults

class ThreeDsSdkComponents @Throws(PackageManager.NameNotFoundException::class) constructor(
    context: Context,
    isInSandbox: Boolean,
    coroutineContext: CoroutineContext
) {

    val challengeCoordinator: TaggedHolder
    val transactionStore: ApiVersions
    val requestClient: ThreeDsConfig

    init {
        val defaults = ThreeDsDefaults.instance
        // Sandbox mode turns on verbose logging; otherwise logging is silent.
        val loggingLevel = if (isInSandbox) StripeLogger.verbose else StripeLogger.silent
        val config = ThreeDsConfig(context.applicationContext, verbose = loggingLevel)
        val client = NetworkClient(config)
        val holder = AndroidContextHolder().also { it.context = context.applicationContext }
        val starter = ThreeDsStarter()
        val apiVersions = ApiVersions()
        val sds = SessionDataSource(context.applicationContext, holder)
        val env = SdkEnvironment(holder)
        // Unlike the other parts, this environment receives the context as passed rather than its
        // application context, along with the coroutine context.
        val sdkEnv = SdkEnvironment(context, coroutineContext)
        val repo = NetworkRepository(client, config)
        val builder = ComponentsBuilder()
        builder.sessionDataSource = sds
        builder.environment = env
        builder.starter = starter
        builder.contextEnvironment = sdkEnv
        builder.repository = repo
        builder.apiVersions = apiVersions
        builder.sdkVersion = "3DS_LOA_SDK_STIN_020100_00142"
        builder.config = config
        builder.coroutineContext = coroutineContext
        challengeCoordinator = TaggedHolder(3, builder, client)
        starter.start()
        transactionStore = apiVersions
        requestClient = config
    }
}
