// Runs Dagger over already-compiled component classes only (phase process-classes), so that checked-in
// Dagger output (X_Factory, X_MembersInjector, Module_ProvideYFactory, FragmentBuilder_Z) is used as is
// and only DaggerXComponent is generated; then compiles it into target/classes.
// Property dagger.components: binary names of the @Component types. Sources call DaggerXComponent through a
// checked-in signature stub in src/main/dagger-stubs (seen by kotlinc only, never compiled by javac).
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.graph.Dependency
import org.eclipse.aether.resolution.DependencyRequest
import javax.tools.*

def props = project.properties
def classes = new File(project.build.outputDirectory)
// a component still out of the build (see build/out-of-build.txt) has nothing to generate yet
def components = (props['dagger.components'] ?: '').split(/[\s,]+/).findAll { it && new File(classes, it.replace('.', '/') + '.class').isFile() }
if (!components) { log.info('dagger: no component in the build yet'); return }
def system = session.container.lookup(RepositorySystem)
def rss = session.repositorySession
def repos = project.remoteProjectRepositories
def procPath = ['dagger-compiler', 'dagger-android-processor'].collectMany { a ->
  def req = new CollectRequest(new Dependency(new DefaultArtifact("com.google.dagger:$a:${props['dagger.version']}"), 'runtime'), repos)
  system.resolveDependencies(rss, new DependencyRequest(req, null)).artifactResults*.artifact*.file
}.unique()
def outDir = new File(project.build.directory, 'generated-sources/dagger')
// what an earlier run generated is stale now: Dagger would take its classes as given and not write them again
if (outDir.isDirectory()) outDir.eachFileRecurse { f ->
  if (!f.name.endsWith('.java')) return
  def rel = outDir.toPath().relativize(f.toPath()).toString() - '.java'
  def dir = new File(classes, rel).parentFile; def stem = new File(rel).name
  dir.listFiles()?.findAll { it.name == stem + '.class' || it.name.startsWith(stem + '$') }?.each { it.delete() }
}
outDir.deleteDir(); outDir.mkdirs()
def cp = project.compileClasspathElements.join(File.pathSeparator)
def javac = ToolProvider.systemJavaCompiler
def fm = javac.getStandardFileManager(null, null, null)
def opts = ['-proc:only', '-processorpath', procPath*.path.join(File.pathSeparator), '-classpath', cp, '-s', outDir.path, '-d', classes.path]
def diags = new DiagnosticCollector()
boolean ok = javac.getTask(null, fm, diags, opts, components, null).call()
diags.diagnostics.each { d -> if (d.kind == Diagnostic.Kind.ERROR) log.error(d.toString()) else if (d.kind != Diagnostic.Kind.NOTE) log.warn(d.toString()) }
if (!ok) throw new RuntimeException('dagger processing failed')
def gen = []; outDir.eachFileRecurse { if (it.name.endsWith('.java')) gen << it }
log.info('dagger: generated ' + gen*.name.join(', '))
def units = fm.getJavaFileObjectsFromFiles(gen)
diags = new DiagnosticCollector()
ok = javac.getTask(null, fm, diags, ['-proc:none', '--release', props['maven.compiler.release'] ?: '17', '-classpath', cp, '-d', classes.path], null, units).call()
diags.diagnostics.each { d -> if (d.kind == Diagnostic.Kind.ERROR) log.error(d.toString()) }
if (!ok) throw new RuntimeException('compiling dagger output failed')
