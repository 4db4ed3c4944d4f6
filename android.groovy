// Runs inside Maven (gmavenplus, phase generate-sources) with `project`, `session`, `log` bound.
// 1. Every resolved dependency of type aar: unpack classes.jar, res/, R.txt, AndroidManifest.xml, libs/*.jar, assets/
//    to target/aar/<g>-<a>-<v>/ and make the artifact point at classes.jar with a handler that is "added to classpath"
//    (kotlinc, javac and surefire all read project.artifacts, so this one change feeds all three).
// 2. aapt (v1, Debian) links src/main/res + every AAR's res/ against framework-res.apk into target/android/resources.ap_
//    and writes R.java for the app package (non-final inner classes) to target/generated-sources/r.
// 3. One tiny R.java per library package whose inner classes extend the app's R inner classes (same ids everywhere).
// 4. target/test-classes/com/android/tools/test_config.properties for Robolectric's binary-resources mode.
import java.util.zip.ZipFile
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.artifact.DefaultArtifact

def t0 = System.currentTimeMillis()
def base = project.basedir
def build = new File(project.build.directory)
def aarRoot = new File(build, 'aar')
def androidOut = new File(build, 'android')
def rOut = new File(build, 'generated-sources/r')
def appPkg = project.properties['android.package']
def aapt = project.properties['android.aapt'] ?: 'aapt'
def frameworkRes = project.properties['android.framework.res'] ?: '/usr/share/android-framework-res/framework-res.apk'
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def appRes = new File(base, 'src/main/res')

def onClasspath = new DefaultArtifactHandler('aar')
onClasspath.extension = 'jar'; onClasspath.language = 'java'; onClasspath.addedToClasspath = true
def jarHandler = new DefaultArtifactHandler('jar'); jarHandler.addedToClasspath = true


// ---- make AAR resources digestible for aapt v1 (Android 10) linking against an API 29 framework-res.apk
def fwApi = (project.properties['android.framework.api'] ?: '29') as int
def fwAttrs = null
def frameworkAttrs = {
    if (fwAttrs == null) {
        def dump = [aapt, 'dump', 'resources', frameworkRes].execute()
        def txt = new StringBuffer(); dump.consumeProcessOutput(txt, new StringBuffer()); dump.waitFor()
        fwAttrs = (txt.toString() =~ /spec resource 0x[0-9a-f]+ android:attr\/(\w+):/).collect { it[1] } as Set
    }
    fwAttrs
}
// aapt2 "inline complex XML" (<aapt:attr name="android:drawable"><vector/></aapt:attr>): aapt1 would keep the raw
// element and the drawable would fail to inflate at run time, so hoist each one into its own file, as aapt2 does.
def AAPT_NS = 'http://schemas.android.com/aapt', ANDROID_NS = 'http://schemas.android.com/apk/res/android'
def hoistInline = { File first ->
    def dbf = DocumentBuilderFactory.newInstance(); dbf.namespaceAware = true
    def tf = TransformerFactory.newInstance()
    def queue = [first]
    while (queue) {
        def file = queue.remove(0)
        def doc = dbf.newDocumentBuilder().parse(file)
        def found = doc.getElementsByTagNameNS(AAPT_NS, 'attr')
        if (found.length == 0) continue
        def els = (0..<found.length).collect { found.item(it) }.findAll { el ->
            // innermost first is not needed: nested ones travel with their child and are handled in the new file
            def p = el.parentNode; while (p != null && !(p.namespaceURI == AAPT_NS && p.localName == 'attr')) p = p.parentNode; p == null }
        def type = file.parentFile.name.split('-')[0]
        els.eachWithIndex { el, i ->
            def child = (0..<el.childNodes.length).collect { el.childNodes.item(it) }.find { it.nodeType == org.w3c.dom.Node.ELEMENT_NODE }
            def newName = "${file.name - '.xml'}__inline${i}"
            def nd = dbf.newDocumentBuilder().newDocument()
            def root = nd.importNode(child, true); nd.appendChild(root)
            root.setAttributeNS('http://www.w3.org/2000/xmlns/', 'xmlns:android', ANDROID_NS)
            root.setAttributeNS('http://www.w3.org/2000/xmlns/', 'xmlns:aapt', AAPT_NS)
            def nf = new File(file.parentFile, newName + '.xml')
            tf.newTransformer().transform(new DOMSource(nd), new StreamResult(nf)); queue << nf
            def an = el.getAttribute('name'); def prefix = an.contains(':') ? an.split(':')[0] : null
            def ns = prefix == 'android' ? ANDROID_NS : (prefix ? el.lookupNamespaceURI(prefix) : null)
            el.parentNode.setAttributeNS(ns, an, "@${type}/${newName}")
            el.parentNode.removeChild(el)
        }
        tf.newTransformer().transform(new DOMSource(doc), new StreamResult(file))
    }
}
def filterRes = { File res ->
    if (!res.isDirectory()) return
    // (a) qualifier -vNN above the framework's API: those dirs reference attrs/colors aapt cannot see (lStar, system_*)
    res.listFiles().findAll { d -> def m = d.name =~ /-v(\d+)$/; m.find() && (m.group(1) as int) > fwApi }.each { it.deleteDir() }
    def xmls = []; res.eachFileRecurse { if (it.name.endsWith('.xml')) xmls << it }
    // (b) <macro> (aapt2 only): inline @macro/name everywhere in this AAR, then drop the definitions
    def macros = [:]
    xmls.findAll { it.parentFile.name.startsWith('values') }.each { f ->
        (f.getText('UTF-8') =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { macros[it[1]] = it[2].trim() }
    }
    def fw = frameworkAttrs()
    xmls.each { f ->
        def s = f.getText('UTF-8'), o = s
        if (macros) {
            s = s.replaceAll(/(?s)\s*<macro name="[^"]+">.*?<\/macro>/, '')
            for (int i = 0; i < 5 && s.contains('@macro/'); i++)
                s = s.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> macros.containsKey(n) ? macros[n] : all }
        }
        // (c0) aapt2 shorthand <id name="x"/> -> <item type="id" name="x"/>
        s = s.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
        // (c2) aapt2 accepts <dimen>30%</dimen> (a fraction); aapt1 only as an <item type="dimen" format="fraction">
        s = s.replaceAll(/<dimen name="([^"]+)">\s*(-?[0-9.]+%p?)\s*<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
        // (c1) aapt2 lets a layout use @id/x before the @+id/x that defines it; aapt1 does not
        if (!f.parentFile.name.startsWith('values')) s = s.replace('="@id/', '="@+id/')
        // (c) aapt1 treats <attr format=.. name="android:x"/> in a styleable as a redefinition of a framework attr
        s = s.replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"/, '<attr name="$1"')
             .replaceAll(/<attr name="(android:[^"]+)" format="[^"]*"/, '<attr name="$1"')
        // (d) framework attrs newer than framework-res (android:lStar, API 31): styleable entry -> local stub attr
        //     (R gets an alias field Styleable_android_x -> Styleable_fwstub_x, so AAR code still links);
        //     style items and XML attributes using them are dropped
        s = s.replaceAll(/<attr name="android:(\w+)"\s*\/>/) { all, n -> fw.contains(n) ? all :
                "<attr name=\"fwstub_${n}\" format=\"reference|string|integer|float|boolean|color|dimension|fraction\"/>" }
        s = s.replaceAll(/(?s)\s*<item name="android:(\w+)">[^<]*<\/item>/) { all, n -> fw.contains(n) ? all : '' }
        s = s.replaceAll(/\s+android:(\w+)="[^"]*"/) { all, n -> (fw.contains(n) || !(n ==~ /[a-z]\w*/) || n in ['id', 'name']) ? all : '' }
        if (s != o) f.write(s, 'UTF-8')
        if (!f.parentFile.name.startsWith('values') && s.contains(AAPT_NS)) hoistInline(f)
    }
}

def unpack = { File aar, File dir ->
    def stamp = new File(dir, '.unpacked')
    // re-unpack when the AAR or this script (its filters) changed
    if (stamp.exists() && stamp.lastModified() >= Math.max(aar.lastModified(), new File(base, 'android.groovy').lastModified())) return
    dir.deleteDir(); dir.mkdirs()
    new ZipFile(aar).withCloseable { zf ->
        zf.entries().each { e ->
            def n = e.name
            if (e.isDirectory()) return
            if (n == 'classes.jar' || n == 'R.txt' || n == 'AndroidManifest.xml' || n.startsWith('res/') || n.startsWith('assets/')
                    || (n.startsWith('libs/') && n.endsWith('.jar'))) {
                def f = new File(dir, n); f.parentFile.mkdirs()
                zf.getInputStream(e).withCloseable { ins -> f.withOutputStream { it << ins } }
            }
        }
    }
    stamp.text = aar.path
    filterRes(new File(dir, 'res'))
}

def libs = []           // [artifact, dir, package]
def extra = []          // jars from AAR libs/
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.version}")
    unpack(a.file, dir)
    def classes = new File(dir, 'classes.jar')
    if (classes.exists()) { a.file = classes; a.artifactHandler = onClasspath }
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { j ->
        def x = new DefaultArtifact(a.groupId, "${a.artifactId}-libs-${j.name - '.jar'}", a.version, a.scope, 'jar', null, jarHandler)
        x.file = j; extra << x
    }
    def mf = new File(dir, 'AndroidManifest.xml')
    def pkg = mf.exists() ? ((mf.text =~ /package\s*=\s*"([^"]+)"/).with { it.find() ? it.group(1) : null }) : null
    libs << [a, dir, pkg]
}
if (extra) project.resolvedArtifacts = new LinkedHashSet(project.artifacts + extra)
log.info("android: ${libs.size()} AARs on the class path (${extra.size()} extra jars) in ${System.currentTimeMillis() - t0} ms")

// ---- resources
def resDirs = [appRes] + libs.findAll { it[0].scope != 'test' || true }.collect { new File(it[1], 'res') }.findAll { it.isDirectory() && it.list().length > 0 }
androidOut.mkdirs(); rOut.mkdirs()
def apk = new File(androidOut, 'resources.ap_')
def cmd = [aapt, 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-m',
           '-M', manifest.path, '-I', frameworkRes, '-F', apk.path, '-J', rOut.path,
           '--custom-package', appPkg, '--output-text-symbols', androidOut.path]
resDirs.each { cmd += ['-S', it.path] }
new File(androidOut, 'aapt-command.txt').text = cmd.join(' ')
def t1 = System.currentTimeMillis()
def rFile = new File(rOut, appPkg.replace('.', '/') + '/R.java')
long newest = ([manifest.lastModified(), new File(base, 'pom.xml').lastModified(), new File(base, 'android.groovy').lastModified()]
        + (appRes.isDirectory() ? appRes.listFiles().collectMany { d -> (d.listFiles() ?: []) as List }*.lastModified() : [])
        + libs.collect { new File(it[1], '.unpacked').lastModified() }).max()
def upToDate = apk.exists() && rFile.exists() && apk.lastModified() >= newest &&
        new File(androidOut, 'aapt-command.last').with { it.exists() && it.text == cmd.join(' ') }
if (!upToDate) {
def p = cmd.execute()
def out = new StringBuffer(), err = new StringBuffer()
p.consumeProcessOutput(out, err); p.waitFor()
if (p.exitValue() != 0) {
    log.error(err.toString().readLines().take(60).join('\n'))
    throw new IllegalStateException("aapt failed (exit ${p.exitValue()}); command in ${androidOut}/aapt-command.txt")
}
log.info("android: aapt linked ${resDirs.size()} res dirs in ${System.currentTimeMillis() - t1} ms")

// ---- R classes. App R: inner classes made non-final so that each library's R can simply extend them (one set of
// ids, tiny library R files, no copying of 50k fields). Stubbed framework attrs get alias fields (see filterRes (d)).
def r = rFile.getText('UTF-8')
r = r.replaceAll(/public static final class (\w+) \{/, 'public static class $1 {')
def aliases = (r =~ /public static final int (\w+)_fwstub_(\w+)\s*=\s*(\d+);/).collect {
    "        public static final int ${it[1]}_android_${it[2]} = ${it[3]};" }
if (aliases) r = r.replaceFirst(/public static class styleable \{/, 'public static class styleable {\n' + aliases.join('\n'))
rFile.write(r, 'UTF-8')
def inner = (r =~ /public static class (\w+) \{/).collect { it[1] }
def libPkgs = (libs.findAll { it[2] && it[2] != appPkg && new File(it[1], 'R.txt').with { f -> f.exists() && f.length() > 0 } }.collect { it[2] }
        + (project.properties['android.r.packages'] ?: '').split(',')*.trim().findAll { it }).unique()
libPkgs.each { pkg ->
    def f = new File(rOut, pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs()
    f.text = "package ${pkg};\n\n/** Generated: every id lives in ${appPkg}.R; this R inherits them. */\npublic final class R {\n    private R() {}\n" +
        inner.collect { "    public static class ${it} extends ${appPkg}.R.${it} { protected ${it}() {} }" }.join('\n') + '\n}\n'
}
new File(androidOut, 'aapt-command.last').text = cmd.join(' ')
log.info("android: R for ${appPkg} + ${libPkgs.size()} library packages")
} else log.info("android: resources up to date")
project.addCompileSourceRoot(rOut.path)

// ---- compile-excludes.txt: keep listed files of src/main/java out of kapt/kotlinc (which read the individual files
// put into project.compileSourceRoots here) and out of javac (maven-compiler-plugin <excludes>${android.compile.excludes}</excludes>).
def srcMain = new File(base, 'src/main/java')
// stand-ins for outside SDKs that no registry serves (see README): compiled with the app
def stubs = new File(base, 'stubs/sdk')
if (stubs.isDirectory()) project.addCompileSourceRoot(stubs.path)
def exFile = new File(base, 'compile-excludes.txt')
def globs = exFile.exists() ? exFile.readLines()*.trim().findAll { it && !it.startsWith('#') } : []
project.properties['android.compile.excludes'] = '**/__no_compile_excludes__'
if (globs) {
    def fs = java.nio.file.FileSystems.default
    def matchers = globs.collect { fs.getPathMatcher('glob:' + it) }
    def kept = [], dropped = []
    srcMain.eachFileRecurse { f ->
        if (f.isFile() && (f.name.endsWith('.kt') || f.name.endsWith('.java'))) {
            def rel = srcMain.toPath().relativize(f.toPath())
            (matchers.any { it.matches(rel) } ? dropped : kept) << f
        }
    }
    def roots = project.compileSourceRoots
    roots.remove(srcMain.path); roots.remove(srcMain.absolutePath)
    roots.addAll(0, kept*.path)
    project.properties['android.compile.excludes'] = globs.join(',')
    log.info("android: compile-excludes.txt keeps ${dropped.size()} source files out")
}

// ---- merged assets (app first, then AARs) and Robolectric's binary-resources config
def assets = new File(androidOut, 'assets'); assets.deleteDir(); assets.mkdirs()
([new File(base, 'src/main/assets')] + libs.collect { new File(it[1], 'assets') }).findAll { it.isDirectory() }.each { src ->
    src.eachFileRecurse { f -> if (f.isFile()) { def dst = new File(assets, src.toPath().relativize(f.toPath()).toString())
        if (!dst.exists()) { dst.parentFile.mkdirs(); dst.bytes = f.bytes } } } }
def tc = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties'); tc.parentFile.mkdirs()
def props = new Properties()
props.android_resource_apk = apk.absolutePath
props.android_merged_manifest = manifest.absolutePath
props.android_merged_assets = assets.absolutePath
props.android_custom_package = appPkg
tc.withWriter { props.store(it, 'generated by android.groovy') }
