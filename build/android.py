#!/usr/bin/env python3
"""Android steps of the Maven build, run from the repo root.

  prepare  all of the below (the pom runs it in generate-sources)
  unpack   AAR classes.jar and libs/*.jar into target/classes; AAR res/ to target/aar-x
  aapt     rewrite the AAR resources for aapt v1, then aapt makes target/resources.ap_ and R
  sources  copy src/main/java and stubs/android, less exclusions.txt, to target/src; write BuildConfig
"""
import argparse, glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')  # set by --target
APP_PKG = 'jp.co.draratro.swish'
# Packages whose R the code names without an AAR of that package.
EXTRA_R = ['com.google.firebase.abt', 'com.salesforce.marketingcloud']
SKIP = re.compile(r'^(META-INF/.*\.(SF|RSA|DSA|MF)|module-info\.class|META-INF/versions/.*)$')


def aars(kind='aar'):
    return sorted(glob.glob(os.path.join(T, kind, '*.aar')))


def unpack(kind='aar', classes=None):
    """Test-scope AARs (target/aar-test) go to target/test-classes."""
    classes = classes or os.path.join(T, 'classes')
    os.makedirs(classes, exist_ok=True)
    for aar in aars(kind):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(T, 'aar-x', name)
        if os.path.exists(os.path.join(out, '.done')):
            continue
        shutil.rmtree(out, ignore_errors=True)
        os.makedirs(out)
        with zipfile.ZipFile(aar) as z:
            for n in z.namelist():
                if n in ('R.txt', 'AndroidManifest.xml') or n.startswith(('res/', 'assets/')):
                    z.extract(n, out)
                elif n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                    jar = z.extract(n, out)
                    with zipfile.ZipFile(jar) as j:
                        for m in j.namelist():
                            if not m.endswith('/') and not SKIP.match(m):
                                j.extract(m, classes)
        open(os.path.join(out, '.done'), 'w').close()


# ---- aapt v1 rewrite of the AAR resources (they are written for aapt2) ----

def framework_names(apk):
    out = subprocess.run(['aapt', 'dump', 'resources', apk], capture_output=True, text=True).stdout
    names = set()
    for m in re.finditer(r'spec resource 0x\w+ android:(\w+)/(\S+): flags=0x(\w+)', out):
        if int(m.group(3), 16) & 0x40000000:
            names.add((m.group(1), m.group(2)))
    return names


def fix_res(apk):
    known = framework_names(apk)
    src_dirs = [d for d in (os.path.join(T, 'aar-x', os.path.basename(a)[:-4], 'res') for a in aars()) if os.path.isdir(d)]
    dst_root = os.path.join(T, 'aar-res')
    shutil.rmtree(dst_root, ignore_errors=True)
    macros, ids, local_attrs = {}, set(), set()
    files = []
    for d in src_dirs:
        dst = os.path.join(dst_root, os.path.basename(os.path.dirname(d)), 'res')
        for dp, _, fs in os.walk(d):
            for f in fs:
                s = os.path.join(dp, f)
                t = os.path.join(dst, os.path.relpath(s, d))
                os.makedirs(os.path.dirname(t), exist_ok=True)
                if f.endswith('.xml'):
                    text = open(s, encoding='utf-8').read()
                    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                        macros[m.group(1)] = m.group(2).strip()
                    ids.update(re.findall(r'@\+?id/([\w.]+)', text))
                    files.append((t, text))
                else:
                    shutil.copyfile(s, t)

    def fw(m, kind):
        return (kind, m) in known

    def fix(text, path):
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        for _ in range(3):
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                      r'<item type="dimen" name="\1" format="fraction">\2</item>', text)

        def styleable(m):
            seen, lines = set(), []
            for line in m.group(0).split('\n'):
                a = re.search(r'<attr\b[^>]*\bname="([^"]+)"', line)
                if a:
                    n = a.group(1)
                    if n in seen:
                        continue
                    seen.add(n)
                    if n.startswith('android:'):
                        if not fw(n[8:], 'attr'):
                            local_attrs.add('android_' + n[8:])
                            line = '<attr name="android_%s"/>' % n[8:]
                        else:
                            line = re.sub(r'\s+format="[^"]*"', '', line)
                lines.append(line)
            return '\n'.join(lines)
        text = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', styleable, text, flags=re.S)
        # style items and element attributes of framework names that the apk lacks
        text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                      lambda m: m.group(0) if fw(m.group(1), 'attr') else '', text)
        text = re.sub(r'\s+android:(\w+)="[^"]*"',
                      lambda m: m.group(0) if fw(m.group(1), 'attr') or m.group(1) in ('name',) else '', text)
        text = re.sub(r'@android:color/(\w+)', lambda m: m.group(0) if fw(m.group(1), 'color') else '#ff808080', text)
        text = re.sub(r'@android:(drawable|style|dimen|string|integer|anim|layout|bool)/([\w.]+)',
                      lambda m: m.group(0) if fw(m.group(2), m.group(1)) else '@null', text)
        text = re.sub(r'\?android:attr/(\w+)', lambda m: m.group(0) if fw(m.group(1), 'attr') else '@null', text)
        return text

    for t, text in files:
        open(t, 'w', encoding='utf-8').write(fix(text, t))
    first = os.path.join(dst_root, sorted(os.listdir(dst_root))[0], 'res', 'values')
    os.makedirs(first, exist_ok=True)
    with open(os.path.join(first, 'zz_aapt1.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for i in sorted(ids):
            f.write('  <item type="id" name="%s"/>\n' % i)
        for a in sorted(local_attrs):
            f.write('  <attr name="%s" format="reference|string|integer|boolean|color|float|dimension|fraction"/>\n' % a)
        f.write('</resources>\n')
    return sorted(os.path.join(dst_root, d, 'res') for d in os.listdir(dst_root))


def read_symbols(path):
    """R.txt lines: 'int type name value' or 'int[] styleable name { ... }'."""
    syms = {}
    for line in open(path):
        p = line.split(None, 3)
        if len(p) == 4:
            syms[(p[1], p[2])] = (p[0], p[3].strip())
    return syms


def write_r(pkg, syms, out_dir, only=None):
    d = os.path.join(out_dir, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    by_type = {}
    for (typ, name), (jt, val) in sorted(syms.items()):
        if only is None or (typ, name) in only:
            by_type.setdefault(typ, []).append((jt, name, val))
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write('/* Generated by build/android.py from aapt symbols. */\npackage %s;\n\npublic final class R {\n' % pkg)
        for typ, rows in by_type.items():
            f.write('  public static final class %s {\n' % typ)
            for jt, name, val in rows:
                f.write('    public static final %s %s = %s;\n' % (jt, name, val.replace('{', 'new int[] {') if jt == 'int[]' else val))
            f.write('  }\n')
        f.write('}\n')


def aapt(apk):
    res_dirs = fix_res(apk)
    gen = os.path.join(T, 'gen-r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-I', apk,
           '-S', os.path.join(ROOT, 'src/main/res')]
    for d in res_dirs:
        cmd += ['-S', d]
    if os.path.isdir(os.path.join(ROOT, 'src/main/assets')):
        cmd += ['-A', os.path.join(ROOT, 'src/main/assets')]
    cmd += ['-J', gen, '--output-text-symbols', gen, '-F', os.path.join(T, 'resources.ap_')]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stderr)
        sys.exit('aapt failed')
    syms = read_symbols(os.path.join(gen, 'R.txt'))
    out = os.path.join(T, 'src')
    write_r(APP_PKG, syms, out)
    for pkg in EXTRA_R:
        write_r(pkg, syms, out)
    for aar in aars():
        x = os.path.join(T, 'aar-x', os.path.basename(aar)[:-4])
        rtxt, man = os.path.join(x, 'R.txt'), os.path.join(x, 'AndroidManifest.xml')
        if os.path.exists(rtxt) and os.path.getsize(rtxt) and os.path.exists(man):
            pkg = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read()).group(1)
            write_r(pkg, syms, out, only=set(read_symbols(rtxt)))


def sources(args):
    out = os.path.join(T, 'src')
    excluded = set()
    lists = [os.environ.get('SWISH_EXCLUSIONS') or os.path.join(ROOT, 'exclusions.txt')]
    if os.environ.get('SWISH_EXTRA_EXCLUSIONS'):  # a developer's own list, for work in progress
        lists.append(os.environ['SWISH_EXTRA_EXCLUSIONS'])
    for name in lists:
        for line in open(name, encoding='utf-8'):
            path = line.split('#', 1)[0].strip()
            if path:
                excluded.add(path)
    for root in ('src/main/java', 'stubs/android'):
        base = os.path.join(ROOT, root)
        for dp, _, fs in os.walk(base):
            for f in fs:
                s = os.path.join(dp, f)
                rel = os.path.relpath(s, ROOT)
                if rel in excluded or not f.endswith(('.kt', '.java')):
                    continue
                t = os.path.join(out, os.path.relpath(s, base))
                os.makedirs(os.path.dirname(t), exist_ok=True)
                shutil.copyfile(s, t)
    # the tests, less a developer's own list of tests to leave out (work in progress)
    skip = set()
    if os.environ.get('SWISH_TEST_EXCLUSIONS'):
        skip = {l.split('#', 1)[0].strip() for l in open(os.environ['SWISH_TEST_EXCLUSIONS'], encoding='utf-8')}
    tests = os.path.join(T, 'test-src')
    shutil.rmtree(tests, ignore_errors=True)
    base = os.path.join(ROOT, 'src/test/java')
    for dp, _, fs in os.walk(base):
        for f in fs:
            s = os.path.join(dp, f)
            if os.path.relpath(s, ROOT) not in skip:
                t = os.path.join(tests, os.path.relpath(s, base))
                os.makedirs(os.path.dirname(t), exist_ok=True)
                shutil.copyfile(s, t)
    d = os.path.join(out, *APP_PKG.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'BuildConfig.java'), 'w') as f:
        f.write('/* Generated by build/android.py. */\npackage %s;\n\npublic final class BuildConfig {\n'
                '  public static final boolean DEBUG = false;\n'
                '  public static final String APPLICATION_ID = "%s";\n'
                '  public static final String BUILD_TYPE = "release";\n'
                '  public static final int VERSION_CODE = %s;\n'
                '  public static final String VERSION_NAME = "%s";\n'
                '  /** The API base URL setting: the backend on this machine. */\n'
                '  public static final String API_BASE_URL = System.getProperty("swish.api", "%s");\n}\n'
                % (APP_PKG, APP_PKG, args.version_code, args.version_name, args.api_base_url))


def main():
    p = argparse.ArgumentParser()
    p.add_argument('step', choices=['prepare', 'unpack', 'aapt', 'sources'])
    p.add_argument('--target')
    p.add_argument('--framework-res', default='/usr/share/android-framework-res/framework-res.apk')
    p.add_argument('--version-code', default='362')
    p.add_argument('--version-name', default='3.6.2')
    p.add_argument('--api-base-url', default='http://127.0.0.1:8089/')
    a = p.parse_args()
    if a.target:
        global T
        T = os.path.abspath(a.target)
    if a.step in ('prepare', 'sources'):
        shutil.rmtree(os.path.join(T, 'src'), ignore_errors=True)
        sources(a)
    if a.step in ('prepare', 'unpack'):
        unpack()
        unpack('aar-test', os.path.join(T, 'test-classes'))
    if a.step in ('prepare', 'aapt'):
        aapt(a.framework_res)


if __name__ == '__main__':
    main()
