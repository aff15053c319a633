package jp.co.draratro.swish.host

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/**
 * The start command (see README): boots the app from its launcher intent against the backend stand-in,
 * plays the steps of an optional file and, after each step, prints the foreground activity, its visible
 * fragments and texts and saves a PNG of the screen. Not a test: surefire's patterns leave it out.
 *
 * Steps, one a line: `tap <id name>`, `type <id name> <text>`, `back`, `open <uri>`, `wait <ms>`,
 * `follow` (the web view's page redirects to its link: after `tap sign_in_button`, signs in) and
 * `photo [<EAN-13>]` (the camera app answers the app's camera request: a label with that barcode, else blank).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {
    @Test
    fun run() {
        val backend = Host.backend()
        println("backend stand-in: ${backend.url()}")
        val host = Host(grantPermissions = System.getProperty("host.deny") != "true")
        val out = File(System.getProperty("host.out", "target/screens"))
        var shot = 0
        fun report(step: String) {
            println("== $step")
            print(host.describe())
            host.screenshot(File(out, "%02d.png".format(shot++)))
        }
        host.launch()
        report("launch")
        val steps = System.getProperty("host.steps")?.takeIf { it.isNotEmpty() }?.let { File(it).readLines() }.orEmpty()
        for (line in steps.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            val words = line.split(" ", limit = 3)
            when (words[0]) {
                "tap" -> host.tap(words[1])
                "type" -> host.type(words[1], words.getOrElse(2) { "" })
                "back" -> host.back()
                "open" -> host.open(words[1])
                "wait" -> host.wait(words[1].toLong())
                "follow" -> host.follow()
                "photo" -> host.photo(Host.label(words.getOrNull(1)))
                else -> println("unknown step: $line")
            }
            report(line)
        }
        backend.stop()
    }

    companion object {
        /** Arguments: [steps file] [screenshot folder]; `-Dhost.deny=true` denies permission requests. */
        @JvmStatic
        fun main(args: Array<String>) {
            args.getOrNull(0)?.let { System.setProperty("host.steps", File(it).absolutePath) }
            args.getOrNull(1)?.let { System.setProperty("host.out", it) }
            val result = JUnitCore.runClasses(AppHost::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
