/*
 * Shows a password dialog in a loop until a JAAS login through a JBoss SecurityClient succeeds or
 * the user cancels, and returns the logged-in client (or null on cancel). The OK listener logs in,
 * confirms the login with a remote access-rights bean, starts an inactivity auto-logout and
 * optionally the application manager and JavaHelp. Failed credentials only show a message and
 * leave the loop flag set, so the dialog reappears. Other login errors end the JVM. The listeners
 * and the loop share the static `_client`, `GUI` and `_loginDialogRetry`, and
 * `getUsername`/`getPassword` read the same static panel.
 */
package de.solvolia.sla.client.util;

import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.client.HelpContext;
import de.solvolia.sla.client.SLAUncaughtExceptionHandler;
import de.solvolia.sla.client.gui.swing.MenuStructure;
import de.solvolia.sla.client.gui.swing.MessageType;
import de.solvolia.sla.client.gui.swing.edit.EditorDialogGuiController;
import de.solvolia.sla.client.gui.swing.main.AbstractApplicationMaster;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.exceptions.TechnischeException;
import de.solvolia.sla.common.fachobjekt.Fachobjekt;
import de.solvolia.sla.common.params.Environment;
import de.solvolia.sla.common.params.SlaJavaSteuerungsparameter;
import de.solvolia.sla.common.remote.ZugriffsrechtBeanRemote;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.naming.AuthenticationException;
import javax.naming.CommunicationException;
import javax.security.auth.login.FailedLoginException;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.jboss.security.auth.callback.UsernamePasswordHandler;
import org.jboss.security.client.SecurityClient;
import org.jboss.security.client.SecurityClientFactory;

public class LoginUtils
{
   /**
    * Set by the OK listener, cleared by the Cancel listener and returned by `doLogin`; being
    * static, it keeps the last login for later calls.
    */
   private static SecurityClient _client;
   /**
    * One panel for every `doLogin` call and for `getUsername`/`getPassword`, so those getters
    * return whatever was last left in the fields.
    */
   private static final PasswordDialog GUI = new PasswordDialog();
   /**
    * Loop condition for `doLogin`: OK success and Cancel set it to false, while a
    * `FailedLoginException` returns early and keeps it true so the dialog is shown again.
    */
   private static boolean _loginDialogRetry = false;

   private LoginUtils()
   {
      super();
   }

   public static SecurityClient doLogin(final ArrayList<AbstractApplicationMaster<?, ?>> allowedApplications, final String securityDomain, final String mainHelpContextId,
      MenuStructure menuStucture, SLAUncaughtExceptionHandler defaultExceptionHandler)
   {
      // JAAS reads this system property when `login()` runs in the OK listener, so it has to be
      // set here first. The classpath resource wins; otherwise a path relative to the working
      // directory is used.
      final URL confUrl = LoginUtils.class.getClassLoader().getResource("security-client.conf");
      if (confUrl != null)
      {
         System.setProperty("java.security.auth.login.config", confUrl.toExternalForm());
      }
      else
      {
         System.setProperty("java.security.auth.login.config", "config/security-client.conf");
      }

      // The user name is filled from the USERNAME and USERDOMAIN environment variables and the
      // field is disabled, so only the password can be typed; an unset variable appears as "null"
      // through string concatenation.
      GuiUtils.clearComponents(GUI);
      GuiUtils.enableGuiComponents(false, GUI.getUsernameField());
      GUI.getUsernameField().setText(System.getenv("USERNAME") + "@" + System.getenv("USERDOMAIN"));
      GUI.getMessageTextJLabel().setText("");

      final Environment env = ClientApplicationContext.instance().getEnvironment();

      EditorDialogGuiController<Fachobjekt, PasswordDialog> controller = new EditorDialogGuiController<Fachobjekt, PasswordDialog>("Passworteingabe (" + env.getBezeichnungLang()
         + ") ...", GUI, null, null);
      controller.getDialogGui().setMinimumSize(new Dimension(310, 100));
      controller.getDialogGui().setResizable(false);
      controller.getDialogGui().getOkBtn().addActionListener(new ActionListener()
      {
         @Override
         public void actionPerformed(ActionEvent e)
         {
            try
            {
               // Each OK press builds a fresh client from the current field contents; the VM-wide
               // association ties the identity to the whole VM rather than to the event thread
               // only.
               _client = SecurityClientFactory.getSecurityClient();
               _client.setJAAS(securityDomain, new UsernamePasswordHandler(GUI.getUsernameField().getText(), new String(GUI.getPasswordField().getPassword())));
               _client.setVmwideAssociation(true);
               _client.login();
            }
            catch (FailedLoginException flx)
            {
               // The early return skips the `_loginDialogRetry = false` further down, so the loop
               // shows the dialog again with a cleared password.
               handle(flx);
               return;
            }
            catch (Exception nex)
            {
               // Any other login failure ends the JVM, because no usable client exists.
               GuiUtils.showThrowable("Konnte SecurityClient nicht erreichen", nex);
               System.exit(-1);
            }

            try
            {
               // First remote call after login; `getBeanAccess` looks up and caches the stub and
               // wraps it in `RemoteUtil.DebugProxy`.
               ZugriffsrechtBeanRemote zugriffrechtBean = (ZugriffsrechtBeanRemote) new RemoteUtil().getBeanAccess("ZugriffsrechtBean");
               zugriffrechtBean.authentificationOK();
               // Install logout timer task for inactivity timeout
               InactivityListener autoLogout = new InactivityListener(new AutoLogoutAction("Logout", securityDomain, _client), SteuerungsparameterUtils.readSteuerungsparameter(SlaJavaSteuerungsparameter.AutoLogoffInterval,
                     30).intValue());
               autoLogout.start();

               // With null, only the login and auto-logout are set up and no application GUI is
               // started.
               if (allowedApplications != null)
               {
                  SLAGuiApplicationManager.getInstance().start(allowedApplications, _client, menuStucture);

                  if (mainHelpContextId != null)
                  {

                     // Help setup failures are only printed, so they never stop a successful
                     // login.
                     try
                     {
                        HelpContext help = ClientApplicationContext.instance().getHelpContext();

                        if (help.isJavaHelp())
                        {
                           HelpBroker helpBroker = help.getHelpBroker();
                           // erst die ID "beschreibende momente" für den Mainframe setzten und dann die entsprechenden ID's der Views aktuallisieren.
                           if (helpBroker != null)
                           {
                              helpBroker.enableHelpKey(SLAGuiApplicationManager.getInstance().getAppMainFrame(), mainHelpContextId, helpBroker.getHelpSet(), "javax.help.SecondaryWindow", "mainSW");

                           }
                        }

                        help.setCurrentID(mainHelpContextId);
                     }
                     catch (Exception e2)
                     {
                        e2.printStackTrace();
                     }
                  }

               }
               // Reached only after access check, timer and optional GUI start all succeeded; this
               // ends the dialog loop in `doLogin`.
               _loginDialogRetry = false;

            } catch (TechnischeException te) {
               
               // `RemoteUtil.getBeanAccess` throws `TechnischeException` when the JNDI lookup
               // fails, so this branch means the server was not found.
               GuiUtils.showMessage("JBoss-Server nicht erreichbar.", MessageType.FATAL);
               System.exit(-1);
               
            } catch (Exception ex) {
               // DebugProxy hands on the server's own exception, so its message is shown.
               GuiUtils.showMessage("Beim Login ist ein schwerwiegender Fehler aufgetreten (" + ex.getMessage() + ")", MessageType.FATAL);
               System.exit(-1);
            }
         }
      });
      controller.getDialogGui().getCancelBtn().addActionListener(new ActionListener()
      {
         @Override
         public void actionPerformed(ActionEvent e)
         {
            GuiUtils.showMessage("Abbruch auf Benutzerwunsch.", MessageType.INFO);
            // A cancel makes `doLogin` return null.
            _client = null;
            _loginDialogRetry = false;
         }
      });
      // The flag is set before the first showing; the listeners decide whether a further round
      // follows.
      _loginDialogRetry = true;

      while (_loginDialogRetry)
      {
         // The password is cleared before every showing, and making OK the default button lets
         // Enter submit it.
         GUI.getPasswordField().setText("");
         controller.getDialogGui().getRootPane().setDefaultButton(controller.getDialogGui().getOkBtn());
         controller.getDialogGui().showDialog();
      }

      // Installed after the loop on both success and cancel, so the handler is in place before the
      // caller builds its own GUI.
      Thread.setDefaultUncaughtExceptionHandler(defaultExceptionHandler);
      return _client;
   }

   /**
    * Turns the cause of a failed login into a user message: LDAP error codes become text,
    * connection errors a fixed hint, and anything else the exception message plus a stack trace.
    */
   private static void handle(FailedLoginException flx)
   {
      Throwable causedBy = flx.getCause();
      if (causedBy instanceof AuthenticationException)
      {
         String msg = ((AuthenticationException) causedBy).getExplanation();
         // Takes the text between the first "data" and the next comma, e.g. an explanation "...
         // data X, more" yields "X".
         String errorCode = msg.split("data")[1].split(",")[0].trim();
         if (LdapErrorCode.INVALID_CREDENTIALS.getErrorCode().equals(errorCode))
         { // we dont display a usual message for this
            GUI.getMessageTextJLabel().setText("    Passwort falsch");
            GUI.getPasswordField().setText("");

         }
         else
         {

            // A code missing from `LdapErrorCode` is still shown, with its raw value in the
            // message.
            LdapErrorCode exceptionCode = LdapErrorCode.valueOfErrorCode(errorCode);

            String message;
            if (exceptionCode != null)
            {
               message = exceptionCode.getMessage();
            }
            else
            {
               message = "Unbekannter Fehlercode: " + errorCode;
            }

            GuiUtils.showMessage(message, MessageType.ERROR);
         }
      }
      else if (causedBy instanceof CommunicationException)
      {
         GuiUtils.showMessage("Keine Verbindung zu dem LDAP Server.\nBitte \u00fcberpr\u00fcfen sie die Verbindung", MessageType.ERROR);
      }
      else
      {
         GuiUtils.showMessage(flx.getMessage(), MessageType.ERROR);
         flx.printStackTrace();
      }

   }

   /**
    * Three form rows: user name, an orange message line spanning the row (used by `handle` for a
    * wrong password) and the masked password field.
    */
   static class PasswordDialog extends JPanel
   {
      private final JTextField _username;
      private final JPasswordField _password;
      private final JLabel _messageTextJLabel;

      public PasswordDialog()
      {
         FolderPanelBuilder builder = new FolderPanelBuilder(this, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);
         _username = new JTextField();
         _messageTextJLabel = new JLabel();
         _messageTextJLabel.setBackground(Color.ORANGE);
         _messageTextJLabel.setOpaque(true);
         _messageTextJLabel.setMaximumSize(new Dimension(1000, 20));

         _password = new JPasswordField();
         _password.setEchoChar('*');

         builder.addRow(new JComponent[]{new JLabel("Benutzername:"), _username});
         builder.addRow(true, new JComponent[]{_messageTextJLabel});

         builder.addRow(new JComponent[]{new JLabel("Passwort:"), _password});

      }

      public JTextField getUsernameField()
      {
         return _username;
      }

      public JLabel getMessageTextJLabel()
      {
         return _messageTextJLabel;
      }

      public JPasswordField getPasswordField()
      {
         return _password;
      }
   }

   /**
    * After a successful login the field is not cleared again, so this returns the password that
    * was used.
    */
   public static String getPassword()
   {
      return new String(GUI.getPasswordField().getPassword());
   }

   public static String getUsername()
   {
      return GUI.getUsernameField().getText();
   }
}
