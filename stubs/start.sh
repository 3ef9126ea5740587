#!/bin/sh
# Starts the host stand-in with the built plug-in, in ./run (the server folder), reading console lines
# from standard input. On the first start it seeds plugins/CityBuild/config.yml from the bundled one
# with the update check pointed at run/latest-version.txt, so no try reaches outside this machine.
set -e
cd "$(dirname "$0")/.."
mkdir -p run/plugins/CityBuild
[ -f run/latest-version.txt ] || echo 1.0 > run/latest-version.txt
[ -f run/plugins/CityBuild/config.yml ] || sed "s#https://api.spigotmc.org/legacy/update.php?resource=%resource%#file:latest-version.txt#" \
	src/main/resources/config.yml > run/plugins/CityBuild/config.yml
cd run
exec java -jar ../stubs/target/host-stand-in.jar ../target/CityBuild-1.0.jar
