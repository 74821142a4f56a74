// Android-side build helper, run in-process by gmavenplus (phase generate-sources).
// 1. resolves the AAR/JAR graph of the roots in property android.deps (+ android.testDeps)
//    Gradle-style (highest version wins, untyped refs to AARs handled, ranges like [1.7.0] taken literally),
// 2. unpacks each AAR (classes.jar, libs/*.jar, res, manifest, R.txt) and adds the jars - and JARs of the graph that
//    Maven does not already have - to the project's resolved artifacts (compile scope, test scope for test-only libs),
// 3. runs Debian aapt over src/main/res + every AAR's res -> R.java (app + all AAR packages) + resources .ap_,
// 4. compiles the R classes into target/android/r-classes (on the classpath too), writes Robolectric's
//    com/android/tools/test_config.properties.
import org.apache.maven.artifact.versioning.ComparableVersion
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import java.util.zip.ZipFile
import java.nio.file.*

def props = project.properties
def base = project.basedir
def target = new File(project.build.directory)
def work = new File(target, 'android')
def system = session.container.lookup(RepositorySystem)
def rss = session.repositorySession
def repos = project.remoteProjectRepositories

def coords = { String s -> (s ?: '').split(/[\s,]+/).findAll { it } }
def roots = coords(props['android.deps']) + coords(props['android.testDeps'])
def excluded = coords(props['android.exclude']) as Set   // g:a to leave out

// ---- 1. resolve graph, highest version wins ------------------------------------------------
def descCache = [:]
def depsOf = { String ga, String v ->
  descCache.computeIfAbsent("$ga:$v".toString()) {
    def (g, a) = ga.split(':')
    def res = system.readArtifactDescriptor(rss, new ArtifactDescriptorRequest(new DefaultArtifact(g, a, 'pom', v), repos, null))
    res.dependencies.findAll { d -> !d.optional && d.scope in ['compile', 'runtime', ''] }.collect { d ->
      def ver = d.artifact.version
      def m = ver =~ /^[\[(]([^,\])]*)/          // "[1.7.0]" or "[1.2,2)" -> lower bound
      if (m) ver = m[0][1]
      [d.artifact.groupId + ':' + d.artifact.artifactId, ver]
    }
  }
}
def selected = [:]   // ga -> version
def queue = new ArrayDeque()
def pinned = [:]   // ga -> version, from roots written g:a:v!
roots = roots.collect { r -> if (r.endsWith('!')) { r = r[0..-2]; def q = r.split(':'); pinned[q[0] + ':' + q[1]] = q[-1] }; r }
roots.each { r -> def p = r.split(':'); def ga = p[0] + ':' + p[1]; selected[ga] = p[-1]; queue << ga }
def seen = [] as Set
while (queue) {
  def ga = queue.poll()
  def v = selected[ga]
  if (!seen.add("$ga:$v".toString())) continue
  depsOf(ga, v).each { cga, cv ->
    if (cga in excluded) return
    if (pinned.containsKey(cga)) cv = pinned[cga]
    if (!selected.containsKey(cga) || new ComparableVersion(cv) > new ComparableVersion(selected[cga])) { selected[cga] = cv; queue << cga }
  }
}
// reachability using only the selected versions (drops deps of superseded versions)
def reachFrom = { List rs ->
  def reach = [] as LinkedHashSet
  def stack = rs.collect { it.split(':')[0..1].join(':') }
  while (stack) { def ga = stack.pop(); if (reach.add(ga)) depsOf(ga, selected[ga]).reverseEach { cga, cv -> if (!(cga in excluded)) stack << cga } }
  reach
}
def reach = reachFrom(roots)
def reachMain = reachFrom(coords(props['android.deps']))

// what Maven itself already puts on the classpath wins (kotlin-stdlib, coroutines, ...)
def mavenGa = project.artifacts.findAll { it.artifactHandler.addedToClasspath }.collectEntries { [(it.groupId + ':' + it.artifactId): it.version] }

// ---- 2. download, unpack AARs ---------------------------------------------------------------
def resolveFile = { String g, String a, String ext, String v, String cls = '' ->
  try { system.resolveArtifact(rss, new ArtifactRequest(new DefaultArtifact(g, a, cls, ext, v), repos, null)).artifact.file }
  catch (org.eclipse.aether.resolution.ArtifactResolutionException e) { null }
}
def libs = []      // [ga, version, kind, file]
def pomOnly = []
reach.each { ga ->
  def (g, a) = ga.split(':'); def v = selected[ga]
  if (mavenGa.containsKey(ga)) {
    if (new ComparableVersion(mavenGa[ga]) < new ComparableVersion(v)) log.warn("android: $ga $v wanted by AARs but Maven has ${mavenGa[ga]}")
    return
  }
  def f = resolveFile(g, a, 'aar', v) ?: resolveFile(g, a, 'aar', v, 'release')   // Gradle-published AARs name the variant
  if (f) { libs << [ga, v, 'aar', f]; return }
  f = resolveFile(g, a, 'jar', v)
  if (f) libs << [ga, v, 'jar', f]
  else pomOnly << "$ga:$v"   // a pom-only module, or one the repository does not serve at that version

}
if (pomOnly) log.info("android: no aar or jar for ${pomOnly.join(', ')}")
def stampText = libs.collect { it[0] + ':' + it[1] + ':' + it[2] }.join('\n')
def stamp = new File(work, 'libs.txt')
def aarDir = new File(work, 'aars')
boolean fresh = !(stamp.isFile() && stamp.text == stampText)
if (fresh) {
  aarDir.deleteDir(); aarDir.mkdirs()
  libs.findAll { it[2] == 'aar' }.each { ga, v, kind, f ->
    def dir = new File(aarDir, ga.replace(':', '-'))
    new ZipFile(f).withCloseable { z -> z.entries().each { e ->
      if (e.directory) return
      if (e.name == 'classes.jar' || (e.name.startsWith('libs/') && e.name.endsWith('.jar')) || e.name.startsWith('res/') || e.name == 'AndroidManifest.xml' || e.name == 'R.txt') {
        def out = new File(dir, e.name); out.parentFile.mkdirs()
        z.getInputStream(e).withCloseable { Files.copy(it, out.toPath(), StandardCopyOption.REPLACE_EXISTING) }
      }
    } }
  }
  stamp.parentFile.mkdirs(); stamp.text = stampText
}
log.info("android: ${libs.count { it[2] == 'aar' }} AARs + ${libs.count { it[2] == 'jar' }} extra jars " + (fresh ? 'unpacked' : 'up to date'))

// Put every classes.jar / jar (+ the R classes dir) on Maven's resolved artifact set: Maven resolves a project's
// dependencies once per build, so kotlinc, kapt, javac and surefire all see them. Test-only libs get scope test.
def handler = session.container.lookup(org.apache.maven.artifact.handler.manager.ArtifactHandlerManager).getArtifactHandler('jar')
def rClasses = new File(work, 'r-classes')
def extra = []
def addCp = { String g, String a, String v, String scope, String cls, File file ->
  def art = new org.apache.maven.artifact.DefaultArtifact(g, a, v, scope, 'jar', cls, handler)
  art.file = file; art.resolved = true; extra << art
}
addCp('android', 'r-classes', '0', 'compile', null, rClasses)
libs.each { ga, v, kind, f ->
  def (g, a) = ga.split(':')
  def scope = reachMain.contains(ga) ? 'compile' : 'test'
  if (kind == 'jar') { addCp(g, a, v, scope, null, f); return }
  def dir = new File(aarDir, ga.replace(':', '-'))
  def jars = []; dir.eachFileRecurse { if (it.name.endsWith('.jar')) jars << it }
  jars.sort().eachWithIndex { j, i -> addCp(g, a, v, scope, j.name == 'classes.jar' ? null : 'lib' + i, j) }
}
def allArts = new LinkedHashSet(project.artifacts); allArts.addAll(extra)
project.setResolvedArtifacts(allArts)

// ---- 3. resources: aapt ---------------------------------------------------------------------
def manifest = new File(base, props['android.manifest'] ?: 'src/main/AndroidManifest.xml')
def appRes = new File(base, props['android.res'] ?: 'src/main/res')
def aapt = props['android.aapt'] ?: 'aapt'
def frameworkRes = props['android.frameworkRes'] ?: '/usr/share/android-framework-res/framework-res.apk'
def genDir = new File(target, 'generated-sources/r')
def apk = new File(work, 'resources.ap_')
def pkgOf = { File mf -> (mf.text =~ /package\s*=\s*"([^"]+)"/)[0][1] }
def appPkg = pkgOf(manifest)
def aarDirs = libs.findAll { it[2] == 'aar' }.collect { new File(aarDir, it[0].replace(':', '-')) }
def extraPkgs = aarDirs.findAll { new File(it, 'AndroidManifest.xml').isFile() }.collect { pkgOf(new File(it, 'AndroidManifest.xml')) }.unique() - appPkg
def resDirs = [appRes] + aarDirs.collect { new File(it, 'res') }.findAll { it.isDirectory() }
// aapt 1 has no 'navigation' resource type: navigation graphs go in as xml resources (their @navigation/
// references as @xml/), and R gets a 'navigation' class with the same ids
def navSrc = new File(appRes, 'navigation'); def navRes = new File(work, 'nav-res')
def navNames = navSrc.isDirectory() ? navSrc.listFiles().findAll { it.name.endsWith('.xml') }.collect { it.name - '.xml' }.sort() : []
if (navNames) resDirs.add(1, navRes)

// R for each project package whose code uses R (imports X.R, or uses R.type.name in its own package):
// the symbols that the code names, with the app's ids
def src = new File(base, 'src/main/java')
def rPkgs = [] as Set; def used = [] as Set
src.eachFileRecurse { f ->
  if (!(f.name.endsWith('.kt') || f.name.endsWith('.java'))) return
  def t = f.text
  (t =~ /(?m)^import\s+([\w.]+)\.R\s*;?\s*$/).each { m -> rPkgs << m[1] }
  (t =~ /\bR\.(\w+)\.(\w+)/).each { m -> used << (m[1] + '/' + m[2]) }
  def pm = t =~ /(?m)^package\s+([\w.]+)/
  if (pm && t =~ /(?<![\w.])R\.\w+\.\w+/ && !(t =~ /(?m)^import\s+[\w.]+\.R\s*;?\s*$/)) rPkgs << pm[0][1]
}
def usedStamp = new File(work, 'r-used.txt'); def usedText = (rPkgs.sort() + used.sort()).join('\n')
// inputs newer than outputs?
long newest = manifest.lastModified()
if (appRes.isDirectory()) appRes.eachFileRecurse { newest = Math.max(newest, it.lastModified()) }
boolean resFresh = fresh || !usedStamp.isFile() || usedStamp.text != usedText || !apk.isFile() || newest > apk.lastModified() || !new File(rClasses, appPkg.replace('.', '/') + '/R.class').isFile()
if (resFresh) {
  // Debian's aapt 1 + framework-res of API 29 do not understand some things AARs built by aapt2 contain:
  // <id name=".."/> shorthand, <macro> (material), format= on android: attrs in declare-styleable,
  // and attrs newer than API 29 (android:lStar ...): rewrite the unpacked AAR res (done once per unpack)
  def dropAttrs = (props['android.dropAttrs'] ?: 'lStar').split(/[\s,]+/)
  // resource dirs for API > 29 (values-v31, color-v31 ...) reference framework resources aapt cannot see: drop them
  int maxApi = (props['android.aaptMaxApi'] ?: '29') as int
  aarDirs.each { d -> new File(d, 'res').listFiles()?.each { q -> def m = q.name =~ /-v(\d+)(-|$)/; if (m && (m[0][1] as int) > maxApi) q.deleteDir() } }
  def xmls = []
  aarDirs.each { d -> def r = new File(d, 'res'); if (r.isDirectory()) r.eachFileRecurse { if (it.name.endsWith('.xml')) xmls << it } }
  def macros = [:]
  xmls.findAll { it.parentFile.name.startsWith('values') }.each { f ->
    (f.text =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { m -> macros[m[1]] = m[2].trim() }
  }
  xmls.each { f ->
    def t = f.text; def o = t
    t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
    t = t.replaceAll(/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
    if (!f.parentFile.name.startsWith('values')) t = t.replace('"@id/', '"@+id/')   // aapt 1 wants ids declared before use
    t = t.replaceAll(/<macro name="[^"]+">[^<]*<\/macro>/, '')
    if (t.contains('@macro/')) for (i in 0..3) t = t.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> macros.containsKey(n) ? macros[n] : all }
    t = t.replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"/, '<attr name="$1"')
    t = t.replaceAll(/<attr name="(android:[^"]+)" format="[^"]*"/, '<attr name="$1"')
    dropAttrs.each { at ->
      t = t.replaceAll(/<attr name="android:$at"\s*\/>/, '')
      t = t.replaceAll(/<item name="android:$at">[^<]*<\/item>/, '')
      t = t.replaceAll(/\s+android:$at="[^"]*"/, '')
    }
    if (t != o) f.text = t
  }
  // an attr that two libraries both define (exoplayer-ui and media3-ui): aapt 1 refuses the second definition
  def attrSeen = [] as Set
  aarDirs.each { d -> new File(d, 'res').listFiles()?.findAll { it.name.startsWith('values') }?.each { vd -> vd.listFiles().each { f ->
    def t = f.text; def o = t
    def styleables = []; (t =~ /(?s)<declare-styleable.*?<\/declare-styleable>/).each { styleables << it }
    def masked = t; styleables.each { masked = masked.replace(it, ' ' * it.length()) }
    def drop = []
    (masked =~ /(?s)<attr\b([^>]*?)\bname="([^"]+)"([^>]*?)(\/>|>.*?<\/attr>)/).each { m ->
      if (!(m[1] + m[3] + m[4]).contains('format') && !m[4].contains('<enum') && !m[4].contains('<flag')) return
      if (!attrSeen.add(m[2])) drop << m[0]
    }
    drop.each { t = t.replace(it, '') }
    if (t != o) f.text = t
  } } }
  genDir.deleteDir(); genDir.mkdirs(); work.mkdirs()
  navRes.deleteDir()
  navNames.each { n -> def f = new File(navRes, "xml/${n}.xml"); f.parentFile.mkdirs(); f.text = new File(navSrc, "${n}.xml").text.replace('@navigation/', '@xml/').replace('"@id/', '"@+id/') }
  def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id', '--no-version-vectors',
             '-M', manifest.path, '-I', frameworkRes, '-J', genDir.path, '-F', apk.path,
             '--output-text-symbols', work.path]
  resDirs.each { cmd += ['-S', it.path] }
  if (navNames) cmd += ['--ignore-assets', '!.svn:!.git:!.ds_store:!*.scc:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*~:<dir>navigation']
  def assets = new File(base, 'src/main/assets'); if (assets.isDirectory()) cmd += ['-A', assets.path]
  def p = new ProcessBuilder(cmd).redirectErrorStream(true).start()
  def out = p.inputStream.text
  if (p.waitFor() != 0) { log.error(out); throw new RuntimeException('aapt failed') }
  if (navNames) {
    def rTxt = new File(work, 'R.txt')
    def navLines = rTxt.readLines().findAll { it.startsWith('int xml ') && navNames.contains(it.split(' ')[2]) }.collect { it.replaceFirst('int xml ', 'int navigation ') }
    rTxt.append(navLines.collect { it + '\n' }.join(''))
    def appR = new File(genDir, appPkg.replace('.', '/') + '/R.java')
    def body = navLines.collect { l -> def q = l.split(' '); "    public static int ${q[2]}=${q[3]};\n" }.join('')
    def rt = appR.text; int end = rt.lastIndexOf('}')
    appR.text = rt.substring(0, end) + "  public static final class navigation {\n" + body + "  }\n}\n"
  }

  // R for every AAR package, AGP style: only the symbols of the AAR's R.txt, ids from the app's R.txt,
  // styleable arrays rebuilt from the app's attr ids (android: attrs keep the framework id from the AAR's R.txt)
  def appSyms = [:]
  new File(work, 'R.txt').eachLine { l -> def q = l.split(' ', 4); if (q[0] == 'int') appSyms[q[1] + '/' + q[2]] = q[3] }
  def byPkg = [:].withDefault { [] }
  aarDirs.each { d -> def rt = new File(d, 'R.txt'); def mf = new File(d, 'AndroidManifest.xml')
    if (rt.isFile() && mf.isFile() && rt.length() > 0) byPkg[pkgOf(mf)] << rt }
  byPkg.remove(appPkg)
  byPkg.each { pkg, rts ->
    def fields = new TreeMap<String, LinkedHashMap<String, String>>()
    def arrays = [:]; def indexEntries = []
    rts.each { rt -> rt.eachLine { l ->
      def q = l.split(' ', 4); if (q.size() < 4) return
      if (q[0] == 'int[]') arrays[q[2]] = (q[3].replaceAll(/[{}\s]/, '').split(',').findAll { it }.collect { Long.decode(it) })
      else if (q[1] == 'styleable') indexEntries << [q[2], q[3] as int]
      else fields.computeIfAbsent(q[1]) { new LinkedHashMap() }[q[2]] = appSyms[q[1] + '/' + q[2]] ?: q[3]
    } }
    def sty = new LinkedHashMap<String, String>()
    arrays.each { name, libIds ->
      def kids = indexEntries.findAll { it[0].startsWith(name + '_') && !arrays.keySet().any { o -> o.length() > name.length() && o.startsWith(name + '_') && it[0].startsWith(o + '_') } }
      def resolved = kids.collect { k, idx ->
        def child = k.substring(name.length() + 1)
        long id = child.startsWith('android_') ? (libIds[idx] ?: 0L) : Long.decode(appSyms['attr/' + child] ?: '0')
        [k, id]
      }.sort { a, b -> Long.compare(a[1], b[1]) }
      sty[name] = '{ ' + resolved.collect { String.format('0x%08x', it[1]) }.join(', ') + ' }'
      resolved.eachWithIndex { r, i -> sty[r[0]] = String.valueOf(i) }
    }
    if (sty) fields['styleable'] = sty
    def sb = new StringBuilder("package $pkg;\n\npublic final class R {\n")
    fields.each { type, m ->
      sb << "  public static final class $type {\n"
      m.each { n, v -> sb << (v.startsWith('{') ? "    public static int[] $n = $v;\n" : "    public static int $n = $v;\n") }
      sb << '  }\n'
    }
    sb << '}\n'
    def f = new File(genDir, pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs(); f.text = sb.toString()
  }
  def appLines = [:].withDefault { [] }
  new File(work, 'R.txt').eachLine { l -> def q = l.split(' ', 4); if (q.size() == 4) appLines[q[1]] << [q[0], q[2], q[3]] }
  def ownBody = new StringBuilder()
  appLines.each { type, ls ->
    def keep = ls.findAll { kind, n, v -> used.contains(type + '/' + n) }
    if (!keep) return
    ownBody << "  public static final class $type {\n"
    keep.each { kind, n, v -> ownBody << (kind == 'int[]' ? "    public static int[] $n = $v;\n" : "    public static int $n = $v;\n") }
    ownBody << '  }\n'
  }
  (rPkgs - byPkg.keySet() - [appPkg, 'android']).findAll { it.startsWith('com.oblera') || it.startsWith('io.oblera') }.each { pkg ->
    def f = new File(genDir, pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs()
    f.text = "package $pkg;\n\npublic final class R {\n" + ownBody + '}\n'
  }
  // compile all R.java straight into target/classes (kotlinc/javac then see them as classes)
  def javac = javax.tools.ToolProvider.systemJavaCompiler
  def rFiles = []; genDir.eachFileRecurse { if (it.name.endsWith('.java')) rFiles << it.path }
  rClasses.deleteDir(); rClasses.mkdirs()
  def rc = javac.run(null, null, null, (['-nowarn', '-proc:none', '--release', '11', '-d', rClasses.path] + rFiles) as String[])
  if (rc != 0) throw new RuntimeException('javac R failed')
  usedStamp.text = usedText
  log.info("android: aapt -> R for ${1 + byPkg.size()} packages, ${apk.name}")
}

// ---- 4. Robolectric config --------------------------------------------------------------------
def tc = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
tc.parentFile.mkdirs()
tc.text = """android_merged_manifest=${manifest.absolutePath}
android_resource_apk=${apk.absolutePath}
android_merged_assets=${new File(base, 'src/main/assets').absolutePath}
android_custom_package=${appPkg}
""".replace('\\', '/')
