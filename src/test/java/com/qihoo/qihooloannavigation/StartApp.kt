package com.qihoo.qihooloannavigation

import org.junit.Test
import java.io.File

/**
 * The README's start command, not a test (surefire's default includes skip it):
 * `mvn -B -q test -Dtest=StartApp -Dsteps=steps/example.txt`. Starts the stand-in servers on the manifest's ports,
 * boots the manifest's Application and launcher activity, plays the step file (README: the steps; `#` comments) with
 * [AppPlayer] and prints what a person would see after each step and one second of the app's time; the phone and servers
 * are the job tests' ([JobTest]).
 */
class StartApp : JobTest() {
    @Test
    fun run() {
        val stepFile = File(System.getProperty("steps") ?: "steps/example.txt")
        val player = AppPlayer(stepFile.absoluteFile.parentFile)
        step(player, "launch") { player.launch() }
        stepFile.readLines().map(String::trim).filter { it.isNotEmpty() && !it.startsWith("#") }.forEach { line ->
            step(player, line) { player.play(line) }
        }
    }

    private fun step(player: AppPlayer, title: String, action: () -> Unit) {
        println("> $title")
        action()
        player.settle(1000)
        player.report().forEach { println("  $it") }
    }
}
