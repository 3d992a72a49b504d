/*
 * Measures ICMP latency to a list of servers by running the system ping command once per server on
 * IO coroutines, in batches of 25. startPing records a start time and hands off to runICMP, which
 * returns at once while the work runs in a GlobalScope coroutine. StreamBufferedReader reads each
 * ping process's output, writes the parsed average time into the ServerRouteInfo and triggers
 * phaseAction, and the exit code sets isServerAccessible. Once all batches have been handled,
 * action receives the same waitList, whose entries were updated in place.
 */
package com.norvitix.proxy.tools.vpn

import com.norvitix.proxy.model.ServerRouteInfo
import com.norvitix.proxy.tools.LogUtil
import java.io.IOException
import kotlin.math.ceil
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object PingTest {
    /**
     * Timestamp from the latest startPing call, read only by the optional log at the end of
     * runICMP to report total elapsed time.
     */
    private var start: Long = 0

    /**
     *  @param waitList 选择延迟的数据组
     *  @param pingCount Ping持续时间
     *  @param timeout   Ping包的超时长度
     *  @param action callback
     */
    fun startPing(
        waitList: List<ServerRouteInfo>,
        pingCount: Int = 1,
        timeout: Int = 1,
        phaseAction: ((ServerRouteInfo) -> Unit)? = null,
        action: (List<ServerRouteInfo>) -> Unit
    ) {
        // 开始调用Ping工具测试延迟
        start = System.currentTimeMillis()
        // Returns before any ping runs, so results arrive only through phaseAction and action,
        // both on background threads.
        runICMP(waitList, pingCount, timeout, phaseAction, action)
    }

    /**
     * ICMP 线程方式
     */
    private fun runICMP(
        waitList: List<ServerRouteInfo>,
        pingCount: Int,
        timeout: Int,
        phaseAction: ((ServerRouteInfo) -> Unit)?,
        action: (List<ServerRouteInfo>) -> Unit
    ) {
        GlobalScope.launch {
            // 遍历servlist的所有ip，开启协程去ping
            // 将线程加入到List中，保持对所有线程的控制
            // 25 为一个批次，分开运行
            val batchSize = 25
            val totalSize = waitList.size
            // Rounds up so a partial final batch still runs: 60 servers give ceil(2.4) = 3 batches
            // covering indexes 0-25, 25-50 and 50-60.
            val batchCount = ceil(totalSize.toDouble() / batchSize).toInt()
            val jobs: MutableList<Job> = mutableListOf()
            // 分批ping
            for (i in 0 until batchCount) {
                val currentStart = i * batchSize
                val currentEnd = min(totalSize, (i + 1) * batchSize)
                val currentList = waitList.subList(currentStart, currentEnd)
                for (serverRouteInfo in currentList) {
                    // 开启独立的协程
                    launch(Dispatchers.IO) {
                        val ip = serverRouteInfo.ipAddress
                        // Entries whose address is "0" or has no dot are not pinged and keep their
                        // previous values.
                        if (ip == "0") return@launch
                        // 检查ip是否合法
                        if (!ip!!.contains(".")) return@launch
                        // Null when exec throws IOException, in which case this server is left
                        // untouched.
                        val p = testPing(ip, pingCount, timeout)
                        // 读取ping进程的输出
                        if (p != null) {
                            //ping结果处理并返回
                            // 协程方式
                            val errorStreamReader = StreamBufferedReader(p.errorStream, "ERROR:$ip", serverRouteInfo)
                            // Stderr is drained as well, so the process cannot block on a full
                            // error pipe; only stdout carries the average time.
                            errorStreamReader.start()
                            val inputStreamReader = StreamBufferedReader(p.inputStream, "OUTPUT:$ip", serverRouteInfo)
                            inputStreamReader.start { info ->
                                LogUtil.loggerI("testPing", "Result-ICMP ${info.ipAddress} ${info.serverPingTime}\n")
                                phaseAction?.invoke(info)
                            }
                            // 等待process结束，获取到状态
                            run {
                                var waitingTime = 0
                                // Polls every 50 ms for at most pingCount seconds, because
                                // exitValue throws IllegalThreadStateException while the process
                                // still runs. If that limit passes first, isServerAccessible is
                                // not set here.
                                while (waitingTime < pingCount * 1000) {
                                    try {
                                        val value = p.exitValue()
                                        // Exit code 0 marks the server reachable, and any other
                                        // code marks it unreachable.
                                        serverRouteInfo.isServerAccessible = value == 0

                                        break
                                    } catch (e: IllegalThreadStateException) {
                                        // 选择50ms的检测间隙
                                        waitingTime += 50
                                        delay(50)
                                        // 进程没结束
                                    }
                                }
                            }
                        }
                    }.let { jobs.add(it) }
                }
                // Gives the current batch 500 ms before checking isPingFinish on each of its
                // items; the next batch starts only after this check and any wait below.
                delay(500)
                var canKill = true
                for (item in currentList) {
                    if (!item.isPingFinish()) {
                        canKill = false
                        break
                    }
                }
                if (!canKill) {
                    // The first 500 ms plus this wait give each unfinished batch pingCount seconds
                    // in total. With pingCount = 1 that is 500 + 500 = 1000 ms. The cancel then
                    // reaches every job started so far, including those of earlier batches.
                    delay((pingCount * 1000L) - 500)
                    jobs.forEach { item ->
                        item.cancel()
                    }
                }
            }
            // Reached after every batch has been handled, but reader coroutines run in their own
            // GlobalScope jobs and may still be working.
            val needLog = LogUtil.getNeedLog()
            if (needLog) {
                val sb = StringBuilder()
                val successList = waitList.filter { it.isPingFinish() }
                sb.append("Ping Total Size: ${waitList.size} successList Size:${successList.size}").append("总耗时: ${System.currentTimeMillis() - start}\n")
                LogUtil.loggerI("testPing", "ICMP结果成功 $sb \n")
            }
            // Passes the original list rather than a filtered one, so callers must read each
            // entry's own fields to get the results.
            action.invoke(waitList)
        }
    }

    // 启动ping进程，失败时返回null
    private fun testPing(ip: String, count: Int, timeout: Int): Process? {
        val runtime = Runtime.getRuntime()
        // -c sets the packet count and -w the deadline in seconds, so the defaults give ping -c 1
        // -w 1 followed by the address.
        val command = "ping -c $count -w $timeout $ip"
        try {
            return runtime.exec(command)
        } catch (e: IOException) {
        }
        return null
    }
}
