#!/usr/bin/env python3
"""Stand-in for the app's push server: accepts POST /register and POST /unregister with the form
field regId on localhost:8642 (R.string.server_url), keeps the registered ids, and lists them on
GET /. Start it with: python3 stubs/push_server.py"""
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs

registered = set()


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        form = parse_qs(self.rfile.read(int(self.headers.get("Content-Length", 0))).decode())
        reg_id = form.get("regId", [""])[0]
        if not reg_id or self.path not in ("/register", "/unregister"):
            self.send_error(400)
            return
        if self.path == "/register":
            registered.add(reg_id)
        else:
            registered.discard(reg_id)
        self.send_response(200)
        self.end_headers()

    def do_GET(self):
        body = "\n".join(sorted(registered)).encode()
        self.send_response(200)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


HTTPServer(("localhost", 8642), Handler).serve_forever()
