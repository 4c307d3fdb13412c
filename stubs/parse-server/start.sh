#!/usr/bin/env bash
# Starts the wallpaper app's local backend: PostgreSQL 15 on 127.0.0.1:54329 and parse-server on
# http://localhost:1337/parse with a fresh database and the sample data. Exits 0 when ready.
set -u
cd "$(dirname "$0")"
DATA=${PARSE_DATA_DIR:-/tmp/wallpapers-parse}
PG=$DATA/pg
BIN=/usr/lib/postgresql/15/bin
LOG=$DATA/parse-server.log
PIDFILE=$DATA/parse-server.pid
as_pg() { if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else "$@"; fi; }
fail() { echo "start.sh: $1" >&2; [ -f "$2" ] && tail -n 30 "$2" >&2; exit 1; }

[ -d node_modules ] || npm ci --no-audit --no-fund --loglevel=error >/dev/null || fail "npm ci failed" /dev/null
mkdir -p "$DATA"

if [ ! -f "$PG/PG_VERSION" ]; then
  mkdir -p "$PG"
  [ "$(id -u)" = 0 ] && chown postgres:postgres "$PG"
  as_pg "$BIN/initdb" -D "$PG" -U postgres --auth=trust >"$DATA/initdb.log" 2>&1 \
    || fail "initdb failed" "$DATA/initdb.log"
fi
if ! as_pg "$BIN/pg_ctl" -D "$PG" status >/dev/null 2>&1; then
  as_pg "$BIN/pg_ctl" -D "$PG" -w -l "$PG/server.log" \
    -o "-h 127.0.0.1 -p 54329 -k ''" start >/dev/null || fail "PostgreSQL did not start" "$PG/server.log"
fi

# A running parse-server holds the old database: stop it, then start from fresh data.
[ -f "$PIDFILE" ] && kill "$(cat "$PIDFILE")" 2>/dev/null && sleep 1
rm -f "$PIDFILE"
rm -rf "$DATA/files"
PSQL=(env PGOPTIONS="-c client_min_messages=warning" "$BIN/psql" -h 127.0.0.1 -p 54329 -U postgres -q -v ON_ERROR_STOP=1)
"${PSQL[@]}" -c 'DROP DATABASE IF EXISTS wallpapers WITH (FORCE)' -c 'CREATE DATABASE wallpapers' \
  >/dev/null || fail "could not recreate the database" "$PG/server.log"

curl -s -o /dev/null http://localhost:1337/parse/health && fail "port 1337 is busy (another server?)" /dev/null
PARSE_DATA_DIR=$DATA nohup node index.js >"$LOG" 2>&1 &
echo $! >"$PIDFILE"
for _ in $(seq 1 60); do
  curl -sf http://localhost:1337/parse/health | grep -q '"ok"' && break
  kill -0 "$(cat "$PIDFILE")" 2>/dev/null || fail "parse-server exited" "$LOG"
  sleep 0.5
done
curl -sf http://localhost:1337/parse/health | grep -q '"ok"' || fail "parse-server not healthy" "$LOG"
node load-sample-data.js >>"$LOG" 2>&1 || fail "sample data failed" "$LOG"
tail -n 1 "$LOG"
echo "parse-server ready at http://localhost:1337/parse (log $LOG)"
