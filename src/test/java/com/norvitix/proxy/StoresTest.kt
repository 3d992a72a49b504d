/*
 * Checks the three stores behind the app: server groups, the chosen route and the ad
 * configuration. Each test resets the host, writes through a manager and reads the data back.
 * route builds a server with one account holding the given password, so reads can be checked down
 * to the account. Storage runs on the Realm stub, whose tables are shared by every instance opened
 * under the same name.
 */
package com.norvitix.proxy

import com.norvitix.proxy.manager.AdConfigModule
import com.norvitix.proxy.manager.ConfigAdvManager
import com.norvitix.proxy.manager.RouteManager
import com.norvitix.proxy.manager.ServerGroupManager
import com.norvitix.proxy.model.AdvConfigInfo
import com.norvitix.proxy.model.AdvIdsInfo
import com.norvitix.proxy.model.AdvInfo
import com.norvitix.proxy.model.AdvLocation
import com.norvitix.proxy.model.ServerAccountInfo
import com.norvitix.proxy.model.ServerRouteInfo
import com.norvitix.proxy.model.VpnGroupInfo
import com.norvitix.proxy.tools.ads.AdvType
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StoresTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestHost.setUp()
    }

    private fun route(id: Long, name: String, pwd: String) =
        ServerRouteInfo(id, name, ipAddress = "127.0.0.9", serverAccountList = realmList(ServerAccountInfo(pwd, serverPort = 8400)))

    @Test
    fun groupsComeBackDetachedWithServersAndAccounts() {
        val groups = ServerGroupManager.getInstance(app)
        groups.setGroupList(realmList(VpnGroupInfo(groupId = 7, groupName = "Lab", list = realmList(route(71, "A", "pa"), route(72, "B", "pb")))))
        // single() fails unless exactly one group comes back.
        val back = groups.getGroupList().single()
        assertEquals("Lab", back.getGroupName())
        val servers = back.getVpnServerRouteList()!!
        assertEquals(listOf("A" to "pa", "B" to "pb"), servers.map { it.serverRouteName to it.serverAccountList!!.single().serverPwd })
        // Edits to what came back must not reach the store: the second read still shows Lab and
        // pa, so reads hand out detached copies.
        back.setGroupName("Changed")
        servers[0].serverAccountList!![0].serverPwd = "changed"
        val again = groups.getGroupList().single()
        assertEquals("Lab", again.getGroupName())
        assertEquals("pa", again.getVpnServerRouteList()!![0].serverAccountList!![0].serverPwd)
    }

    @Test
    fun routeKeepsOnlyTheLastUntilCleared() {
        val routes = RouteManager.getInstance(app)
        routes.setServerRouteInfo(route(1, "First", "p1"))
        routes.setServerRouteInfo(route(2, "Second", "p2"))
        // Only the second write remains, together with its account.
        val back = routes.getServerRouteInfo()!!
        assertEquals("Second" to "p2", back.serverRouteName to back.serverAccountList!!.single().serverPwd)
        routes.clear()
        assertNull(routes.getServerRouteInfo())
    }

    @Test
    fun adConfigAnswersSourcesAndLimitsPerType() {
        val config = ConfigAdvManager.configManager(app)
        // Each value lists, in order, the part after '/' of each source id for that type, joined
        // by a space.
        val ids = mapOf(
            AdvType.LoadingAdv to "1033173712 8691691433", AdvType.HomeAdv to "2247696110 1044960115",
            AdvType.ConnectAdv to "5354046379 5224354917", AdvType.DisconnectAdv to "9257395921 3419835294",
            AdvType.ResultAdv to "6300978111 9214589741"
        )
        AdvType.values().forEach { type ->
            assertEquals(ids[type], config.getAdSourceByType(type)!!.joinToString(" ") { it.id!!.substringAfter('/') })
            assertEquals(20, config.getShowTimesByType(type))
            assertEquals(10, config.getClickTimesByType(type))
        }
        assertEquals(60, config.getShowTimesByType(null))
        assertEquals(30, config.getClickTimesByType(null))

        val realm = Realm.getInstance(RealmConfiguration.Builder().name("adv.realm").modules(AdConfigModule()).build())
        // Of the three sources, only those marked true come back, in order of their first number:
        // 2 (b) before 3 (c), while 1 (a), marked false, is dropped.
        val sources = realmList(AdvIdsInfo(3, true, "c"), AdvIdsInfo(1, false, "a"), AdvIdsInfo(2, true, "b"))
        realm.executeTransaction {
            // Emptying every table of adv.realm first leaves this config as the only one.
            it.deleteAll()
            // Loading gets 5 shows and 2 clicks, and the whole config gets 9 and 4, as the last
            // check reads back.
            it.insertOrUpdate(AdvConfigInfo(AdvLocation(sj_loading_ads = AdvInfo(5, 2, sources)), 9, 4))
        }
        assertEquals(listOf("b", "c"), config.getAdSourceByType(AdvType.LoadingAdv)!!.map { it.id })
        // HomeAdv has no entry in the new location, so it answers null.
        assertNull(config.getAdSourceByType(AdvType.HomeAdv))
        assertEquals(listOf(5, 2, 9, 4), listOf(config.getShowTimesByType(AdvType.LoadingAdv), config.getClickTimesByType(AdvType.LoadingAdv),
            config.getShowTimesByType(null), config.getClickTimesByType(null)))
    }
}
