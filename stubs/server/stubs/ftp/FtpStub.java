/*
 * Stand-in for a customer's FTP and SFTP server, for runs and tests of ftp.FTPAgentClient. It is
 * not a service of its own: it starts a real Apache FtpServer (port: system property
 * stubs.ftp.port, default 2121) and a real Apache SSHD SFTP server (stubs.sftp.port, default 2222)
 * on 127.0.0.1, both with the one account of stubs/data/ftp/ftp.properties, sharing one root
 * directory (stubs.ftp.root, default a new temp directory) seeded with the files under
 * stubs/data/ftp/home/ (a busy port falls back to a free one). The servers are closed with the stub server.
 */
package stubs.ftp;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Properties;
import java.util.stream.Stream;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpFileSystemAccessor;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.apache.sshd.sftp.server.SftpSubsystemProxy;
import stubs.StubServer;

public class FtpStub implements StubServer.Module {

    @Override
    public void register(HttpServer server, Path dataDir) throws Exception {
        Properties account = new Properties();
        try (Reader r = Files.newBufferedReader(dataDir.resolve("ftp/ftp.properties"))) {
            account.load(r);
        }
        String user = account.getProperty("username");
        String password = account.getProperty("password");
        String rootProp = System.getProperty("stubs.ftp.root");
        Path root = rootProp == null ? Files.createTempDirectory("ca-ftp-root") : Paths.get(rootProp);
        seed(dataDir.resolve("ftp/home"), root);

        FtpServerFactory ftpFactory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(freeOr0(Integer.parseInt(System.getProperty("stubs.ftp.port", "2121"))));
        ftpFactory.addListener("default", listener.createListener());
        PropertiesUserManagerFactory umFactory = new PropertiesUserManagerFactory();
        umFactory.setPasswordEncryptor(new ClearTextPasswordEncryptor());
        UserManager users = umFactory.createUserManager();
        BaseUser ftpUser = new BaseUser();
        ftpUser.setName(user);
        ftpUser.setPassword(password);
        ftpUser.setHomeDirectory(root.toAbsolutePath().toString());
        ftpUser.setAuthorities(List.of(new WritePermission()));
        users.save(ftpUser);
        ftpFactory.setUserManager(users);
        FtpServer ftp = ftpFactory.createServer();
        ftp.start();
        StubServer.addCloseable(ftp::stop);

        SshServer sshd = SshServer.setUpDefaultServer();
        sshd.setHost("127.0.0.1");
        sshd.setPort(freeOr0(Integer.parseInt(System.getProperty("stubs.sftp.port", "2222"))));
        sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(Files.createTempDirectory("ca-sftp-key").resolve("hostkey.ser")));
        sshd.setPasswordAuthenticator((u, p, session) -> user.equals(u) && password.equals(p));
        SftpSubsystemFactory sftp = new SftpSubsystemFactory();
        // Like OpenSSH's sftp-server, accept "dir/" for "dir" (Apache SSHD's rooted file system
        // does not), so mkdir/stat/cd with a trailing slash work.
        sftp.setFileSystemAccessor(new SftpFileSystemAccessor() {
            @Override
            public Path resolveLocalFilePath(SftpSubsystemProxy subsystem, Path rootDir, String remotePath) throws IOException {
                String p = remotePath.length() > 1 && remotePath.endsWith("/") ? remotePath.replaceAll("/+$", "") : remotePath;
                return SftpFileSystemAccessor.super.resolveLocalFilePath(subsystem, rootDir, p.isEmpty() ? "/" : p);
            }
        });
        sshd.setSubsystemFactories(List.of(sftp));
        sshd.setFileSystemFactory(new VirtualFileSystemFactory(root.toAbsolutePath()));
        sshd.start();
        StubServer.addCloseable(() -> sshd.stop(true));
        System.out.println("ftp stand-in: ftp://127.0.0.1:" + listener.getPort() + " sftp://127.0.0.1:" + sshd.getPort() + " root " + root);
    }

    /** The port, or 0 (any free port) when another process holds it, so a second stand-in still starts. */
    private static int freeOr0(int port) {
        try (java.net.ServerSocket probe = new java.net.ServerSocket(port, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            return port;
        } catch (IOException busy) {
            return 0;
        }
    }

    private static void seed(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) {
            return;
        }
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(target);
                } else if (!Files.exists(target)) {
                    Files.copy(p, target);
                }
            }
        }
    }
}
