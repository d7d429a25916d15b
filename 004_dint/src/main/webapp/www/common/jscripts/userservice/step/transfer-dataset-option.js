/* The transfer options (EBXTransferOptionStep) need nothing more than display-warning-option.js. */
