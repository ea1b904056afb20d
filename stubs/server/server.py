# Stand-in for the app's server (backend.example, appserver.example, feedback-server.example):
# HTTPS on 127.0.0.1:8443 under /appsrv/api/public/v1/nios/, answers computed from data.json.
# Usage: python3 server.py [dir holding cert.pem and key.pem]
import html
import json
import os
import ssl
import sys
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import unquote, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
PREFIX = "/appsrv/api/public/v1/nios/"
with open(os.path.join(HERE, "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)
LOCK = threading.Lock()


def find(items, key, value):
    return next((i for i in items if i.get(key) == value), None)


def page(title, rows):
    body = "".join("<tr><th>%s</th><td>%s</td></tr>" % (html.escape(k), html.escape(str(v)))
                   for k, v in rows)
    return ("<html><head><meta charset=\"utf-8\"><title>%s</title></head><body><h3>%s</h3>"
            "<table>%s</table></body></html>") % (html.escape(title), html.escape(title), body)


def student_page(ref):
    student = find(DATA["students"], "refNumber", ref)
    if student is None:
        return page("No student found for reference number " + ref, [])
    centre = find(DATA["centres"], "id", student["centreId"])
    district = find(DATA["districts"], "districtId", centre["districtId"])
    state = find(DATA["states"], "id", district["stateId"])
    return page("Study centre of " + student["name"], [
        ("Reference number", ref), ("Study centre code", centre["code"]),
        ("Study centre", centre["name"]), ("Address", centre["address"]),
        ("District", district["districtName"]), ("State", state["name"]),
        ("Coordinator", centre["coordinatorName"]), ("Mobile", centre["coordinatorMobile"]),
        ("Email", centre["coordinatorEmail"])])


def application_page(ref):
    app = find(DATA["applications"], "refNumber", ref)
    if app is None:
        return page("No application found for reference number " + ref, [])
    return page("Application status", [
        ("Reference number", ref), ("Name", app["name"]), ("Status", app["status"]),
        ("Remarks", app["remarks"]), ("Last updated", app["updated"])])


def route(parts):
    """Answer to a GET of these path segments: str for an HTML page, else JSON; None if unknown."""
    if parts == ["states"]:
        return [{"id": s["id"], "name": s["name"]} for s in DATA["states"]]
    if len(parts) == 2 and parts[0] == "states" and parts[1].isdigit():
        return [{"districtId": d["districtId"], "districtName": d["districtName"]}
                for d in DATA["districts"] if d["stateId"] == int(parts[1])]
    if len(parts) == 2 and parts[0] == "sc" and parts[1].isdigit():
        return [{k: v for k, v in c.items() if k != "districtId"}
                for c in DATA["centres"] if c["districtId"] == int(parts[1])]
    if len(parts) == 3 and parts[:2] == ["sc", "stu"]:
        return student_page(parts[2])
    if len(parts) == 2 and parts[0] == "application":
        return application_page(parts[1])
    if parts == ["course", "online", "all"]:
        return DATA["courses"]
    if parts == ["course", "telecast", "all"]:
        return DATA["schedules"]
    if parts == ["feed", "all"]:
        return DATA["feed"]
    if parts == ["query", "all"]:
        with LOCK:
            return list(DATA["queries"])
    return None


class Handler(BaseHTTPRequestHandler):
    def send(self, status, body):
        if isinstance(body, str):
            kind, data = "text/html; charset=utf-8", body.encode("utf-8")
        else:
            kind, data = "application/json; charset=utf-8", json.dumps(body).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def parts(self):
        path = urlsplit(self.path).path
        if not path.startswith(PREFIX):
            return None
        return [unquote(p) for p in path[len(PREFIX):].split("/") if p]

    def do_GET(self):
        parts = self.parts()
        answer = None if parts is None else route(parts)
        if answer is None:
            self.send(404, {"error": "not found"})
        else:
            self.send(200, answer)

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        if self.parts() != ["query"]:
            self.send(404, {"error": "not found"})
            return
        try:
            query = json.loads(body.decode("utf-8"))
        except ValueError:
            query = None
        if not isinstance(query, dict):
            self.send(400, {"error": "invalid JSON"})
            return
        with LOCK:
            query["id"] = max([q["id"] for q in DATA["queries"]] + [0]) + 1
            query["requestTimestamp"] = int(time.time() * 1000)
            DATA["queries"].append(query)
        self.send(200, query)


if __name__ == "__main__":
    certs = sys.argv[1] if len(sys.argv) > 1 else os.path.join(HERE, "..", "..", "target", "stub-server")
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(os.path.join(certs, "cert.pem"), os.path.join(certs, "key.pem"))
    server = ThreadingHTTPServer(("127.0.0.1", 8443), Handler)
    server.socket = context.wrap_socket(server.socket, server_side=True, do_handshake_on_connect=False)
    server.serve_forever()
