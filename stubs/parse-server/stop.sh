#!/usr/bin/env bash
# Stops the wallpaper app's local backend (parse-server, then PostgreSQL). Safe to run twice.
DATA=${PARSE_DATA_DIR:-/tmp/wallpapers-parse}
PIDFILE=$DATA/parse-server.pid
if [ -f "$PIDFILE" ]; then
  pid=$(cat "$PIDFILE")
  kill "$pid" 2>/dev/null
  for _ in $(seq 1 20); do kill -0 "$pid" 2>/dev/null || break; sleep 0.25; done
  kill -9 "$pid" 2>/dev/null
  rm -f "$PIDFILE"
fi
if [ -f "$DATA/pg/PG_VERSION" ]; then
  pg_ctl=(/usr/lib/postgresql/15/bin/pg_ctl -D "$DATA/pg" -m fast -w stop)
  if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "${pg_ctl[@]}"; else "${pg_ctl[@]}"; fi >/dev/null 2>&1
fi
echo "stopped"
