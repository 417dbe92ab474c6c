#!/usr/bin/env python3
"""Android steps of the Maven build, which has no Android plug-in here.

  fetch  before Maven: puts each Android library's classes.jar beside its AAR in the local
         repository (as <artifact>-<version>.jar, which .mvn/aar-handler maps type aar to), and
         unpacks its resources under target/aars/.
  res    in generate-sources (pom.xml): links src/main/res and the libraries' resources with
         Debian's aapt into target/resources.ap_, writes R for the app's packages and each
         library, and the test_config.properties that Robolectric reads.
"""
import os
import re
import shutil
import subprocess
import sys
import tempfile
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
AARS = os.path.join(TARGET, 'aars')
REPO = os.path.expanduser(os.environ.get('M2_REPO', '~/.m2/repository'))
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.elnetra.featuremain'
R_PACKAGES = ['com.elnetra.base', 'com.elnetra.featurefirst', 'com.elnetra.featuremain']


def artifact_dir(group, artifact, version):
    return os.path.join(REPO, *group.split('.'), artifact, version)


def dependencies():
    """Every g:a:v of the build's dependency tree (collected, nothing downloaded but POMs)."""
    out = os.path.join(TARGET, 'deps.txt')
    os.makedirs(TARGET, exist_ok=True)
    subprocess.run(['mvn', '-q', '-B', 'dependency:list', '-DexcludeTransitive=false',
                    '-Dmdep.outputScope=false', '-DoutputFile=' + out, '-DappendOutput=false',
                    '-Dsort=true', '-DincludeScope=test'],
                   cwd=ROOT, check=False, stdout=subprocess.DEVNULL)
    return out


def tree():
    out = os.path.join(TARGET, 'deps-tree.txt')
    os.makedirs(TARGET, exist_ok=True)
    subprocess.run(['mvn', '-q', '-B', 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree', '-DoutputFile=' + out,
                    '-DoutputType=text'], cwd=ROOT, check=True)
    coords = set()
    with open(out) as f:
        for line in f:
            m = re.search(r'([\w.\-]+):([\w.\-]+):(\w+):(?:[\w.\-]+:)?([\w.\-]+):(compile|provided|runtime|test|system)', line)
            if m:
                coords.add((m.group(1), m.group(2), m.group(4)))
    return sorted(coords)


def packaging(group, artifact, version):
    pom = os.path.join(artifact_dir(group, artifact, version), f'{artifact}-{version}.pom')
    if not os.path.exists(pom):
        return 'jar'
    with open(pom, encoding='utf-8', errors='replace') as f:
        m = re.search(r'<packaging>\s*([\w-]+)\s*</packaging>', f.read())
    return m.group(1) if m else 'jar'


def fetch():
    aars = [c for c in tree() if packaging(*c) == 'aar']
    missing = [c for c in aars
               if not os.path.exists(os.path.join(artifact_dir(*c), f'{c[1]}-{c[2]}.aar'))]
    if missing:
        # resolved from outside the project, so that .mvn/aar-handler leaves type aar alone
        work = tempfile.mkdtemp()
        deps = ''.join(
            f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
            f'<type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
            f'</exclusion></exclusions></dependency>' for g, a, v in missing)
        with open(os.path.join(work, 'pom.xml'), 'w') as f:
            f.write('<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId>'
                    '<artifactId>aars</artifactId><version>1</version>'
                    f'<dependencies>{deps}</dependencies></project>')
        subprocess.run(['mvn', '-q', '-B', 'dependency:resolve'], cwd=work, check=True)
        shutil.rmtree(work)
    shutil.rmtree(AARS, ignore_errors=True)
    os.makedirs(AARS)
    names = []
    for g, a, v in aars:
        folder = artifact_dir(g, a, v)
        with zipfile.ZipFile(os.path.join(folder, f'{a}-{v}.aar')) as aar:
            jar = os.path.join(folder, f'{a}-{v}.jar')
            if not os.path.exists(jar):
                if 'classes.jar' in aar.namelist():
                    with open(jar, 'wb') as out:
                        out.write(aar.read('classes.jar'))
                else:
                    zipfile.ZipFile(jar, 'w').close()
            name = f'{g}__{a}'
            names.append(name)
            dest = os.path.join(AARS, name)
            for entry in aar.namelist():
                if entry.startswith('res/') or entry in ('R.txt', 'AndroidManifest.xml'):
                    aar.extract(entry, dest)
    with open(os.path.join(AARS, 'order.txt'), 'w') as f:
        f.write('\n'.join(names) + '\n')
    print(f'android.py fetch: {len(aars)} Android libraries ready')


def rewrite_library_res(src, dest):
    """Copies a library's res/ so that aapt v1 (API 29) links it."""
    ids, defined = set(), set()
    for folder, _, files in os.walk(src):
        for name in files:
            path = os.path.join(folder, name)
            out = os.path.join(dest, os.path.relpath(path, src))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not name.endswith('.xml'):
                shutil.copyfile(path, out)
                continue
            with open(path, encoding='utf-8') as f:
                text = f.read()
            if os.path.basename(folder).startswith('values'):
                text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
                text = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
                text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
                defined.update(re.findall(r'<item\s+type="id"\s+name="([^"]+)"', text))
                defined.update(re.findall(r'<item\s+name="([^"]+)"\s+type="id"', text))
            else:
                ids.update(re.findall(r'"@\+?id/([\w.]+)"', text))
            with open(out, 'w', encoding='utf-8') as f:
                f.write(text)
    undeclared = sorted(ids - defined)
    if undeclared:
        os.makedirs(os.path.join(dest, 'values'), exist_ok=True)
        with open(os.path.join(dest, 'values', 'zz_layout_ids.xml'), 'w') as f:
            f.write('<resources>\n' + ''.join(f'  <item type="id" name="{i}"/>\n' for i in undeclared)
                    + '</resources>\n')


def read_symbols(path):
    """R.txt rows: (type, name) -> (java type, value)."""
    symbols = {}
    with open(path) as f:
        for line in f:
            parts = line.rstrip('\n').split(' ', 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_r(package, symbols, app, folder):
    by_type = {}
    for (kind, name), (jtype, value) in symbols.items():
        if app is not None:
            found = app.get((kind, name))
            if found is None and name.endswith('_android_lStar'):
                found = app.get((kind, name[:-len('_android_lStar')] + '_lStar'))
            if found is None:
                continue
            jtype, value = found
        by_type.setdefault(kind, []).append((jtype, name, value))
    lines = [f'package {package};\n\npublic final class R {{']
    for kind in sorted(by_type):
        lines.append(f'  public static final class {kind} {{')
        for jtype, name, value in sorted(by_type[kind], key=lambda r: r[1]):
            value = value.replace('{', '{ ').replace('}', ' }') if jtype == 'int[]' else value
            lines.append(f'    public static final {jtype} {name} = {value};')
        lines.append('  }')
    lines.append('}\n')
    out = os.path.join(folder, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, 'w') as f:
        f.write('\n'.join(lines))


def res():
    work = os.path.join(TARGET, 'android')
    libres = os.path.join(work, 'libres')
    generated = os.path.join(TARGET, 'generated-sources', 'r')
    with open(os.path.join(AARS, 'order.txt')) as f:
        libraries = [n for n in f.read().split() if n]
    stamp = os.path.join(work, 'libres.done')
    done = open(stamp).read() if os.path.exists(stamp) else None
    if done != '\n'.join(libraries):
        shutil.rmtree(libres, ignore_errors=True)
        for name in libraries:
            if os.path.isdir(os.path.join(AARS, name, 'res')):
                rewrite_library_res(os.path.join(AARS, name, 'res'), os.path.join(libres, name))
        with open(stamp, 'w') as f:
            f.write('\n'.join(libraries))
    shutil.rmtree(generated, ignore_errors=True)
    os.makedirs(generated)
    symbols_dir = os.path.join(work, 'symbols')
    java_dir = os.path.join(work, 'java')
    for d in (symbols_dir, java_dir):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
    command = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors',
               '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
               '-I', FRAMEWORK, '-F', os.path.join(TARGET, 'resources.ap_'),
               '-J', java_dir, '--output-text-symbols', symbols_dir,
               '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for name in libraries:
        if os.path.isdir(os.path.join(libres, name)):
            command += ['-S', os.path.join(libres, name)]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        command += ['-A', assets]
    result = subprocess.run(command, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit(1)
    app = read_symbols(os.path.join(symbols_dir, 'R.txt'))
    for package in R_PACKAGES:
        write_r(package, app, None, generated)
    for name in libraries:
        rtxt = os.path.join(AARS, name, 'R.txt')
        manifest = os.path.join(AARS, name, 'AndroidManifest.xml')
        if not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0 or not os.path.exists(manifest):
            continue
        with open(manifest, encoding='utf-8') as f:
            package = re.search(r'package="([^"]+)"', f.read()).group(1)
        if package not in R_PACKAGES:
            write_r(package, read_symbols(rtxt), app, generated)
    config = os.path.join(TARGET, 'generated-test-resources', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n'
                f'android_resource_apk={TARGET}/resources.ap_\n'
                f'android_merged_assets={assets}\n'
                f'android_custom_package={APP_PACKAGE}\n')


if __name__ == '__main__':
    {'fetch': fetch, 'res': res}[sys.argv[1]]()
