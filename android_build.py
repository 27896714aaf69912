#!/usr/bin/env python3
"""The Android part of the Maven build. pom.xml runs it from the project dir in generate-sources, after
dependency:copy-dependencies has put the AARs in target/aar/main (compile+runtime) and target/aar/all (+test).
 0. src/main/java and stubs/ -> target/src (the pom's source directory), minus the files that README.md lists
    under "Not in the build"
 1. each AAR's classes.jar + libs/*.jar -> target/classes (test-only AARs -> target/test-classes)
 2. Debian's aapt (v1) over src/main/res + every AAR's res/ -> target/app.ap_ (resources + manifest + assets,
    KaTeX from Debian's libjs-katex among them) and R.txt, from which R.java for the app (com.norbelia.text
    and com.norbelia.total, which share one res/) and for each library package (target/generated-sources/r)
 3. com/android/tools/test_config.properties so Robolectric loads app.ap_ (binary resources)
The ViewBinding classes are the project's own (src/main/java/**/databinding)."""
import fnmatch, glob, io, os, re, shutil, subprocess, zipfile, xml.etree.ElementTree as ET
T, RES, R = 'target', 'target/aapt-res', 'target/generated-sources/r'
MANIFEST = 'src/main/AndroidManifest.xml'
FW = '/usr/share/android-framework-res/framework-res.apk'  # API 29 (aapt can't read android-all) ...
MAX_API = 29                                                # ... so res qualified -v30 and up is left out
MACRO = r'<macro name="([^"]+)">([^<]*)</macro>'
fw_attrs = set(re.findall(r'spec resource 0x0101\w+ android:attr/(\w+)',
                          subprocess.run(['aapt', 'dump', 'resources', FW], capture_output=True, text=True).stdout))
newer_attrs = set()

def newer(attr):
    if attr in fw_attrs: return False
    newer_attrs.add(attr); return True

def aapt1(text, values, macros):
    """aapt2-era resource XML -> what aapt v1 accepts"""
    text = re.sub(r'\s*' + MACRO, '', text)                                          # aapt2 macros: inline them
    text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)  # <id/> shorthand
    text = re.sub(r'<attr format="[^"]*" (name="android:)', r'<attr \1', text)      # format on a framework attr
    text = re.sub(r'<dimen name="([^"]+)">([-\d.]+%p?)</dimen>',                     # fraction-valued dimen
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    if not values: text = text.replace('"@id/', '"@+id/')                            # @id/x used before @+id/x
    def dedupe(m):                                                   # an <attr> listed twice in a styleable
        seen = set()
        def once(a):
            n = re.search(r'name="([^"]+)"', a.group(0)).group(1)
            return '' if n in seen or seen.add(n) else a.group(0)
        return re.sub(r'<attr [^>]*?/>', once, m.group(0))
    text = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S)
    # framework attrs newer than API 29 (android:lStar): a styleable entry becomes a local attr that keeps
    # the R field name the library's code reads (R.styleable.ColorStateListItem_android_lStar); other uses go
    text = re.sub(r'<attr name="android:(\w+)"\s*/>', lambda m: f'<attr name="android_{m.group(1)}" format='
                  '"float|integer|reference|color|boolean|dimension|string|fraction"/>' if newer(m.group(1)) else m.group(0), text)
    text = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>', lambda m: '' if newer(m.group(1)) else m.group(0), text)
    return re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: '' if newer(m.group(1)) else m.group(0), text)

def copy_res(files, dest):
    """files: {'res/...': bytes} -> aapt-v1-ready copy under dest; returns the paths left out (API > 29)"""
    keep = {e: b for e, b in files.items() if not any(int(v) > MAX_API for v in re.findall(r'-v(\d+)(?=[-/])', e))}
    macros = dict(m for e, b in keep.items() if e.endswith('.xml') for m in re.findall(MACRO, b.decode()))
    for e, b in keep.items():
        if e.endswith('.xml') and '/raw' not in e: b = aapt1(b.decode(), '/values' in e, macros).encode()
        os.makedirs(os.path.dirname(f'{dest}/{e}'), exist_ok=True)
        open(f'{dest}/{e}', 'wb').write(b)
    return sorted(set(files) - set(keep))

def symbols(txt):   # R.txt lines: "int attr name 0x7f01..." / "int[] styleable Name { 0x.., 0x.. }"
    return {(p[1], p[2]): p[3] for p in (l.split(' ', 3) for l in txt.splitlines() if l.strip())}

def write_if_changed(path, data):
    """leaves an unchanged file alone, so the compilers' incremental mode sees only real changes"""
    if os.path.isfile(path) and open(path, 'rb').read() == data: return
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'wb').write(data)

def prune(top, keep):
    for p in glob.glob(f'{top}/**/*.*', recursive=True):
        if os.path.isfile(p) and p not in keep: os.remove(p)

def write_r(pkg, syms):
    """compact R.java: no javadoc, non-final fields (as a library's R, and AGP 8's default for apps)"""
    out = [f'package {pkg};\npublic final class R {{']
    for ty in dict.fromkeys(t for t, _ in syms):
        out.append(f'  public static final class {ty} {{')
        out += [f'    public static {"int[]" if v.startswith("{") else "int"} {n} = {v};' for (t, n), v in syms.items() if t == ty]
        out.append('  }')
    written.add(f'{R}/{pkg.replace(".", "/")}/R.java')
    write_if_changed(f'{R}/{pkg.replace(".", "/")}/R.java', ('\n'.join(out) + '\n}\n').encode())


# Libraries still compiled against the old support library (SmartRefreshLayout 2.1.0): Gradle's Jetifier
# rewrites their class references to AndroidX at build time; this does the same for the names they use.
JETIFY = [(b'android/support/annotation/', b'androidx/annotation/'),
          (b'android/support/design/widget/AppBarLayout', b'com/google/android/material/appbar/AppBarLayout'),
          (b'android/support/design/widget/CoordinatorLayout', b'androidx/coordinatorlayout/widget/CoordinatorLayout'),
          (b'android/support/v4/content/ContextCompat', b'androidx/core/content/ContextCompat'),
          (b'android/support/v4/view/NestedScrolling', b'androidx/core/view/NestedScrolling'),
          (b'android/support/v4/view/ScrollingView', b'androidx/core/view/ScrollingView'),
          (b'android/support/v4/view/ViewCompat', b'androidx/core/view/ViewCompat'),
          (b'android/support/v4/view/ViewPager', b'androidx/viewpager/widget/ViewPager'),
          (b'android/support/v4/view/animation/FastOutSlowInInterpolator', b'androidx/interpolator/view/animation/FastOutSlowInInterpolator'),
          (b'android/support/v4/widget/NestedScrollView', b'androidx/core/widget/NestedScrollView'),
          (b'android/support/v7/widget/RecyclerView', b'androidx/recyclerview/widget/RecyclerView')]

def jetify(cls):
    """rewrites the UTF8 entries of a class file's constant pool (names, descriptors, signatures)"""
    if not any(old in cls for old, _ in JETIFY): return cls
    out, i, n, k = bytearray(cls[:10]), 10, int.from_bytes(cls[8:10], 'big'), 1
    while k < n:
        tag = cls[i]
        if tag == 1:
            ln = int.from_bytes(cls[i + 1:i + 3], 'big'); s = cls[i + 3:i + 3 + ln]
            for old, new in JETIFY: s = s.replace(old, new)
            out += bytes([1]) + len(s).to_bytes(2, 'big') + s; i += 3 + ln
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 16: 2, 19: 2, 20: 2, 9: 4, 10: 4, 11: 4, 12: 4, 17: 4, 18: 4, 15: 3}[tag]
            out += cls[i:i + 1 + size]; i += 1 + size
        k += 2 if tag in (5, 6) else 1
    return bytes(out + cls[i:])

def unpack(jar, dest):
    with zipfile.ZipFile(io.BytesIO(jar)) as j:
        for e in j.namelist():
            if e.endswith('/'): continue
            os.makedirs(os.path.dirname(f'{dest}/{e}') or dest, exist_ok=True)
            b = j.read(e)
            open(f'{dest}/{e}', 'wb').write(jetify(b) if e.endswith('.class') else b)

def not_built():
    """the README's "Not in the build" list: one `path` (a file, a folder ending in /, or a glob) per bullet"""
    text = open('README.md', encoding='utf-8').read().split('## Not in the build', 1)
    section = text[1].split('\n## ', 1)[0] if len(text) > 1 else ''
    return re.findall(r'^- `([^`]+)`', section, flags=re.M)

def stage_sources():
    out, skip, n, staged = f'{T}/staged', not_built(), 0, set()
    for top in ('src/main/java', 'stubs'):
        for p in sorted(glob.glob(f'{top}/**/*.*', recursive=True)):
            if not p.endswith(('.kt', '.java')): continue
            if any(p.startswith(s) if s.endswith('/') else fnmatch.fnmatch(p, s) for s in skip): continue
            write_if_changed(f'{out}/{p}', open(p, 'rb').read()); staged.add(f'{out}/{p}'); n += 1
    prune(out, staged)
    print(f'android_build: {n} source files staged, {len(skip)} entries not in the build')

stage_sources()
pkg_of = lambda xml: re.search(r'package="([^"]+)"', xml).group(1)
shutil.rmtree(RES, ignore_errors=True); written = set()
app = {os.path.relpath(p, 'src/main'): open(p, 'rb').read() for p in glob.glob('src/main/res/**', recursive=True) if os.path.isfile(p)}
left_out = {'app': copy_res(app, f'{RES}/app')}
main, res_dirs, libs = set(os.listdir(f'{T}/aar/main')), ['-S', f'{RES}/app/res'], {}
for aar in sorted(glob.glob(f'{T}/aar/all/*.aar')):
    name, in_main = os.path.basename(aar)[:-4], os.path.basename(aar) in main
    stamp = f'{T}/aar/unpacked/{name}.{int(in_main)}'   # unpacked once per output folder
    with zipfile.ZipFile(aar) as z:
        for e in z.namelist():
            if (e == 'classes.jar' or re.fullmatch(r'libs/[^/]+\.jar', e)) and not os.path.exists(stamp):
                unpack(z.read(e), f'{T}/classes' if in_main else f'{T}/test-classes')
        os.makedirs(os.path.dirname(stamp), exist_ok=True); open(stamp, 'w').close()
        if not in_main: continue
        if 'R.txt' in z.namelist():   # the R fields that this library's code was compiled against
            libs.setdefault(pkg_of(z.read('AndroidManifest.xml').decode()), set()).update(symbols(z.read('R.txt').decode()))
        files = {e: z.read(e) for e in z.namelist() if e.startswith('res/') and not e.endswith('/')}
        if files:
            left_out[name] = copy_res(files, f'{RES}/{name}')
            res_dirs += ['-S', f'{RES}/{name}/res']
print(f'android_build: {sum(map(len, left_out.values()))} res files for API > {MAX_API} left out (app: {left_out["app"] or "none"});'
      f' newer android: attrs rewritten or removed: {" ".join(sorted(newer_attrs)) or "none"}')
KATEX = '/usr/share/javascript/katex'          # the view mode's math: Debian's libjs-katex -> assets/editor/katex
for f in ['katex.min.js', 'katex.min.css', 'contrib/auto-render.js'] + [f'fonts/{n}' for n in os.listdir(f'{KATEX}/fonts') if n.endswith('.woff2')]:
    write_if_changed(f'{T}/assets/editor/katex/{f}', open(f'{KATEX}/{f}', 'rb').read())
os.makedirs(f'{T}/aapt-java', exist_ok=True)   # aapt writes R.txt only beside -J; its R.java there is unused
subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id', '-I', FW, '-M', MANIFEST,
                *res_dirs, *(['-A', 'src/main/assets'] if os.path.isdir('src/main/assets') else []), '-A', f'{T}/assets', '-F', f'{T}/app.ap_', '-J', f'{T}/aapt-java', '--output-text-symbols', T], check=True)
full, app_pkg = symbols(open(f'{T}/R.txt').read()), pkg_of(open(MANIFEST).read())
write_r(app_pkg, full)
write_r('com.norbelia.total', full)   # the base library's R: the same symbols
for pkg, names in libs.items():   # as AGP does: a library's own symbols, with the app's final ids
    own = {k: v for k, v in full.items() if k in names}
    if own and pkg not in (app_pkg, 'com.norbelia.total'): write_r(pkg, own)
prune(R, written)
os.makedirs(f'{T}/test-classes/com/android/tools', exist_ok=True)
open(f'{T}/test-classes/com/android/tools/test_config.properties', 'w').write(
    f'android_resource_apk={os.path.abspath(T)}/app.ap_\nandroid_merged_manifest={os.path.abspath(MANIFEST)}\n'
    f'android_custom_package={app_pkg}\n')
