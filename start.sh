#!/bin/bash
# Starts the app from LaunchActivity in Robolectric, prints the screen that shows with its visible texts and
# writes a screenshot of it; `start.sh <email> [ineligible|unverified|sunset|''] [settings]` first signs in with that account of the
# stand-in server and walks the setup steps (see README.md).
cd "$(dirname "$0")"
if grep -qx 'io/valt/valtandroid/wiring/PasswordsApplication.kt' left-out.txt; then
  echo "The start does not compile yet: PasswordsApplication is still on left-out.txt."
  exit 1
fi
mvn -B -ntp -q test -Dtest=StartAppRun -Dsurefire.failIfNoSpecifiedTests=false -Dstart.run=true \
  -Dstart.email="${1:-}" -Dstart.account="${2:-}" -Dstart.open="${3:-}"
