# Backend stand-in for the app's servers, used by the tests and the README's start command.
# Usage: python3 server.py CERT KEY   (HTTPS on 127.0.0.1:443, HTTP on 127.0.0.1:80)
import datetime
import json
import os
import ssl
import struct
import sys
import threading
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

PAGE_SIZE = 5

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)

PLACES = {p["id"]: p["name"] for p in DATA["places"]}
CATEGORIES = DATA["categories"]
DISTRICTS = DATA["districts"]
NEWS = sorted(DATA["news"], key=lambda a: a["date_time"], reverse=True)  # newest first
ARTICLES = {a["id"]: a for a in NEWS}
VIDEOS = sorted(DATA["videos"], key=lambda v: v["publishedAt"], reverse=True)
CLUBS = {c["id"]: c for c in DATA["clubs"]}
SELFIES = {s["id"]: s for s in DATA["selfies"]}

# Picture ids are numbered in load order.
PICTURES = {}  # article id -> [{"id", "image"}]
CLUB_PICTURES = {}  # club id -> [{"id", "puja_image"}]
_n = 0
for a in DATA["news"]:
    PICTURES[a["id"]] = []
    for url in a["images"]:
        _n += 1
        PICTURES[a["id"]].append({"id": str(_n), "image": url})
_n = 0
for c in DATA["clubs"]:
    CLUB_PICTURES[c["id"]] = []
    for url in c["images"]:
        _n += 1
        CLUB_PICTURES[c["id"]].append({"id": str(_n), "puja_image": url})

COMMENTS = [{"id": str(i + 1), "article": c["article"], "name": c["name"], "comm": c["comm"]}
            for i, c in enumerate(DATA["comments"])]
REGISTRATIONS = {}  # device id -> place id
VOTED = set()  # (kind, entry id, device)
LOCK = threading.Lock()


def make_png():
    def chunk(kind, body):
        return struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body))
    raw = b"".join(b"\x00" + b"\x33\x66\x99" * 8 for _ in range(8))
    return (b"\x89PNG\r\n\x1a\n"
            + chunk(b"IHDR", struct.pack(">IIBBBBB", 8, 8, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw))
            + chunk(b"IEND", b""))


PNG = make_png()


def image_of(a):
    return a["images"][0] if a["images"] else ""


def post_fields(a):
    return {"id": a["id"], "image": image_of(a), "headings": a["headings"],
            "date_time": a["date_time"], "news_type2": a["news_type2"], "vdolnk": a["vdolnk"]}


def page_of(items, params):
    try:
        page = max(1, int(params.get("page", "1")))
    except ValueError:
        page = 1
    chunk = items[(page - 1) * PAGE_SIZE:page * PAGE_SIZE]
    return {"totalResults": "1" if chunk else "0", "items": chunk}


def news_of_place(params):
    pid = params.get("id", "")
    if pid in PLACES:
        return [a for a in NEWS if a["place"] == pid]
    return list(NEWS)


def list2_post2(items):
    return {"list2": {"totalResults": "1" if items else "0", "items": [{"post2": i} for i in items]}}


def parse_date(s):
    y, m, d = (int(x) for x in s.strip().split("-"))
    return datetime.date(y, m, d)


def archive(params):
    items = list(NEWS)
    place = params.get("key_place_id", "null")
    if place not in ("", "null"):
        items = [a for a in items if a["place"] == place]
    f = params.get("key_date_f", "null")
    t = params.get("key_date_t", "null")
    if f not in ("", "null"):
        items = [a for a in items if parse_date(a["date_time"][:10]) >= parse_date(f)]
    if t not in ("", "null"):
        items = [a for a in items if parse_date(a["date_time"][:10]) <= parse_date(t)]
    return {"list1": page_of([{"post1": post_fields(a)} for a in items], params)}


def register(params):
    dev, place = params.get("key_div_id", ""), params.get("key_place_id", "")
    ok = dev != "" and place in PLACES
    if ok:
        with LOCK:
            REGISTRATIONS[dev] = place
    return {"list2": [{"post2": {"response": "success" if ok else "failed"}}]}


def delete_device(params):
    with LOCK:
        found = REGISTRATIONS.pop(params.get("key_div_id", ""), None) is not None
    return {"list2": [{"post2": {"response": "success" if found else "not_registered"}}]}


def detail(params):
    a = ARTICLES.get(params.get("id", ""))
    if a is None:
        return {"result": []}
    return {"result": [{"id": a["id"], "headings": a["headings"], "date_time": a["date_time"],
                        "story": a["story"], "image": image_of(a), "vdolnk": a["vdolnk"],
                        "news_type2": a["news_type2"]}]}


def add_comment(params):
    aid, comm = params.get("id", ""), params.get("comm", "")
    if aid not in ARTICLES or comm == "":
        return "failed"
    with LOCK:
        COMMENTS.append({"id": str(len(COMMENTS) + 1), "article": aid,
                         "name": params.get("name", ""), "comm": comm})
    return "success"


def related(params):
    a = ARTICLES.get(params.get("id", ""))
    if a is None:
        return {"result": []}
    others = [post_fields(b) for b in NEWS if b["category"] == a["category"] and b["id"] != a["id"]]
    return {"result": others[:PAGE_SIZE]}


def vote(entries, kind, params):
    eid, dev = params.get("id", ""), params.get("device", "")
    if eid not in entries or dev == "":
        return "0"
    with LOCK:
        if (kind, eid, dev) in VOTED:
            return "2"
        VOTED.add((kind, eid, dev))
        entries[eid]["votes"] += 1
    return "1"


def youtube(params):
    vids = [v for v in VIDEOS if v["channelId"] == params.get("channelId", "")]
    if params.get("eventType", "") == "live":
        vids = [v for v in vids if v["live"]]
    try:
        limit = int(params.get("maxResults", "5"))
    except ValueError:
        limit = 5
    items = [{"id": {"kind": "youtube#video", "videoId": v["videoId"]},
              "snippet": {"title": v["title"], "description": v["description"],
                          "channelId": v["channelId"], "publishedAt": v["publishedAt"],
                          "liveBroadcastContent": "live" if v["live"] else "none",
                          "thumbnails": {"medium": {"url": "https://www.googleapis.com/thumbs/%s.png" % v["videoId"]}}}}
             for v in vids[:limit]]
    return {"pageInfo": {"totalResults": len(vids), "resultsPerPage": limit}, "items": items}


ROUTES = {
    "fetch_text.php": lambda p: DATA["marquee"],
    "breaking_data.php": lambda p: DATA["breaking_lines"],
    "nav_items.php": lambda p: CATEGORIES,
    "fetch_breaking_img_j.php": lambda p: list2_post2(
        [{"id": a["id"], "headings": a["headings"], "vdolnk": a["vdolnk"]} for a in news_of_place(p) if a["breaking"]]),
    "fetch_top_img2_j.php": lambda p: list2_post2(
        [{"id": a["id"], "headings": a["headings"], "vdolnk": a["vdolnk"]} for a in news_of_place(p) if a["top"]]),
    "timer1_j.php": lambda p: list2_post2(
        [{"id": a["id"], "headings": a["headings"], "vdolnk": a["vdolnk"], "image": image_of(a)}
         for a in news_of_place(p)[:5]]),
    "populate_top_news_timer3_j.php": lambda p: {"list1": page_of([{"post1": post_fields(a)} for a in news_of_place(p)], p)},
    "fetch_archive_all_j.php": archive,
    "fetch_sub_det_j.php": lambda p: {"list": page_of(
        [{"post": post_fields(a)} for a in NEWS if a["category"] == p.get("id", "")], p)},
    "fetch_sub_det_zila_j.php": lambda p: {"list": page_of(
        [{"post": post_fields(a)} for a in NEWS if a["district"] != "" and a["district"] == p.get("id", "")], p)},
    "all_zila.php": lambda p: {"list2": [{"post2": {"id": d["id"], "tn": d["tn"]}} for d in DISTRICTS]
                               if any(c["id"] == p.get("id", "") and c["dis"] == "1" for c in CATEGORIES) else []},
    "getPlace3.php": lambda p: {"result": [{"id": i, "place": "%s.%s" % (n, i)} for i, n in PLACES.items()]},
    "register_place.php": register,
    "delet_device.php": delete_device,
    "fetch_detai_page_j.php": detail,
    "fetch_detail_page_img_j.php": lambda p: {"result": PICTURES.get(p.get("id", ""), [])},
    "fetch_comments.php": lambda p: {"result": [{"id": c["id"], "name": c["name"], "comm": c["comm"]}
                                                for c in COMMENTS if c["article"] == p.get("id", "")]},
    "comment.php": add_comment,
    "releted_news_j.php": related,
    "club_image.php": lambda p: {"result": [{"id": c["id"], "tags": c["tags"], "puja_image": c["images"][0],
                                             "votes": str(c["votes"])} for c in CLUBS.values()]},
    "selfie_image.php": lambda p: {"result": [{"id": s["id"], "tags": s["tags"], "selfie_image": s["image"],
                                               "votes": str(s["votes"])} for s in SELFIES.values()]},
    "get_club_images.php": lambda p: {"result": CLUB_PICTURES.get(p.get("club_id", ""), [])},
    "puja_vote_page.php": lambda p: DATA["puja_vote_page"],
    "selfie_vote_page.php": lambda p: DATA["selfie_vote_page"],
    "vote_club.php": lambda p: vote(CLUBS, "club", p),
    "vote_selfie.php": lambda p: vote(SELFIES, "selfie", p),
}


class Handler(BaseHTTPRequestHandler):
    def log_message(self, *args):
        pass

    def do_GET(self):
        self.answer()

    def do_POST(self):
        self.answer()

    def answer(self):
        url = urlsplit(self.path)
        params = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        length = int(self.headers.get("Content-Length") or 0)
        if length:
            body = self.rfile.read(length).decode("utf-8")
            params.update({k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()})
        path = url.path
        name = path.rsplit("/", 1)[-1]
        if name in ROUTES:
            result = ROUTES[name](params)
        elif path == "/youtube/v3/search":
            result = youtube(params)
        elif self.command == "GET" and path.lower().endswith((".png", ".jpg", ".jpeg")):
            return self.send(PNG, "image/png")
        else:
            return self.send(b"not found\n", "text/plain; charset=utf-8", 404)
        if isinstance(result, str):
            self.send(result.encode("utf-8"), "text/plain; charset=utf-8")
        else:
            self.send(json.dumps(result, ensure_ascii=False).encode("utf-8"), "application/json; charset=utf-8")

    def send(self, body, ctype, status=200):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


def main():
    cert, key = sys.argv[1], sys.argv[2]
    https = ThreadingHTTPServer(("127.0.0.1", 443), Handler)
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(cert, key)
    https.socket = ctx.wrap_socket(https.socket, server_side=True)
    http = ThreadingHTTPServer(("127.0.0.1", 80), Handler)
    for server in (https, http):
        threading.Thread(target=server.serve_forever, daemon=True).start()
    print("backend stand-in ready", flush=True)
    threading.Event().wait()


if __name__ == "__main__":
    main()
