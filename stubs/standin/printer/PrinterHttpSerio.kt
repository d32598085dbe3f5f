/*
 * Stand-in printer (a device, not rebuilt): its Serio copy service under /serio_smp/. A session takes one
 * IoCopy command; the copy scans what lies in the feeder (copy.feeder.pages, all of them, then the feeder
 * is empty) or else the glass (copy.glass.pages pages laid in turn: after each page it asks whether another
 * follows), then prints pages × Copies and raises the page counter (pages). Its events are handed out one per fetch.
 */
package standin.printer

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import standin.printer.PrinterHttp.Request
import standin.printer.PrinterHttp.Response

internal object PrinterHttpSerio {
    private class Session {
        val events = ConcurrentLinkedQueue<String>()
        var command: String? = null
        var copies = 1
        var scanned = 0
        var glass = 0
        /** The operation waiting for the user's answer to "next page?". */
        var prompt: String? = null
    }

    private val sessions = ConcurrentHashMap<String, Session>()
    private val ids = AtomicInteger()

    private fun tag(xml: String, name: String) = Regex("<$name>([^<]*)</$name>").find(xml)?.groupValues?.get(1)

    fun handle(request: Request, path: String, settings: PrinterSettings): Response {
        if (path == "create_session") {
            val id = "${ids.incrementAndGet()}"
            sessions[id] = Session()
            return Response(200, "session_id=$id", "text/plain")
        }
        val session = sessions[request.query["session_id"]] ?: return Response(404)
        synchronized(session) {
            return when (path) {
                "session/event/fetch" -> session.events.poll()?.let {
                    Response(200, "--EVENT\r\nContent-Disposition: form-data; name=\"Event\"\r\n\r\n<SerioEvent>$it</SerioEvent>\r\n--EVENT--\r\n",
                        "multipart/mixed; boundary=EVENT")
                } ?: Response(204)
                "session/register_command" -> {
                    if (session.command != null || !request.body.contains("<IoCopy")) return Response(400)
                    session.command = "${ids.incrementAndGet()}"
                    session.copies = tag(request.body, "Copies")?.toIntOrNull() ?: 1
                    session.events += listOf("<JobReceived/>", "<JobStarted/>", "<JobStatusChanged status=\"1\" reason=\"0\"/>")
                    val feeder = settings.int("copy.feeder.pages")
                    if (feeder > 0) {
                        settings["copy.feeder.pages"] = "0"
                        repeat(feeder) { scan(session) }
                        print(session, settings)
                    } else {
                        session.glass = settings.int("copy.glass.pages")
                        if (session.glass > 0) scanGlass(session) else finish(session, 150)
                    }
                    Response(201, "command_id=${session.command}", "text/plain")
                }
                "session/command/register_subcommand" -> {
                    if (request.query["command_id"] != session.command) return Response(404)
                    val choice = tag(request.body, "UserChoice")
                    if (session.prompt == null || tag(request.body, "OperationId") != session.prompt) {
                        session.events += "<SubCommandResult><ErrorInfo>80</ErrorInfo></SubCommandResult>"
                    } else {
                        session.prompt = null
                        session.events += listOf("<SubCommandResult><ErrorInfo>1</ErrorInfo></SubCommandResult>", "<JobStatusChanged status=\"1\" reason=\"0\"/>")
                        if (choice == "1" && session.scanned < session.glass) scanGlass(session) else print(session, settings)
                    }
                    Response(204)
                }
                // Cancelled from the app: the job stops where it is.
                "session/command/delete" -> if (request.query["command_id"] != session.command) Response(404) else {
                    session.prompt = null
                    session.events += "<JobStatusChanged status=\"3\" reason=\"1\"/>"
                    finish(session, 30)
                    Response(204)
                }
                "session/delete" -> Response(200).also { sessions -= request.query["session_id"]!! }
                else -> Response(404)
            }
        }
    }

    private fun scan(session: Session) {
        session.scanned++
        session.events += "<JobOnePageScanned/>"
    }

    private fun scanGlass(session: Session) {
        scan(session)
        session.prompt = "op${session.command}-${session.scanned}"
        session.events += "<JobStatusChanged status=\"2\" reason=\"2\"><UserOptionIndex><Index>1</Index><Index>2</Index></UserOptionIndex>" +
            "<OperationId>${session.prompt}</OperationId></JobStatusChanged>"
    }

    private fun print(session: Session, settings: PrinterSettings) {
        val pages = session.scanned * session.copies
        repeat(pages) { session.events += "<JobOnePagePrinted/>" }
        settings["pages"] = "${settings.int("pages") + pages}"
        finish(session, 1)
    }

    private fun finish(session: Session, errorInfo: Int) {
        session.events += "<JobDone><ErrorInfo>$errorInfo</ErrorInfo></JobDone>"
    }
}
